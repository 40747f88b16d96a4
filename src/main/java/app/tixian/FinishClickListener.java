/*
 * Closes the owning fragment's host activity on click.
 */
package app.tixian;

public final class FinishClickListener implements android.view.View.OnClickListener {
    public final TixianFragment owner;

    @Override
    public final void onClick(android.view.View it) {
        // Requires the fragment to be attached, since getActivity() supplies the activity to
        // finish.
        owner.getActivity().finish();
    }

    public FinishClickListener(TixianFragment owner) {
        super();
        this.owner = owner;
    }
}
