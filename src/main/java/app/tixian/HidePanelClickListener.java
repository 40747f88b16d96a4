/*
 * Hides the fragment's panel on click; GONE also removes it from layout, and
 * ShowPanelClickListener makes it visible again.
 */
package app.tixian;

public final class HidePanelClickListener implements android.view.View.OnClickListener {
    public final TixianFragment owner;

    @Override
    public final void onClick(android.view.View it) {
        owner.binding.panel.setVisibility(android.view.View.GONE);
    }

    public HidePanelClickListener(TixianFragment owner) {
        super();
        this.owner = owner;
    }
}
