/*
 * Makes the fragment's panel visible on click; HidePanelClickListener sets it back to GONE.
 */
package app.tixian;

public final class ShowPanelClickListener implements android.view.View.OnClickListener {
    public final TixianFragment owner;

    @Override
    public final void onClick(android.view.View it) {
        owner.binding.panel.setVisibility(android.view.View.VISIBLE);
    }

    public ShowPanelClickListener(TixianFragment owner) {
        super();
        this.owner = owner;
    }
}
