/*
 * Opens a screen through AppUtils.startTxqMyActivity with the owning fragment's context on each
 * click.
 */
package app.tixian;

import app.util.AppUtils;

public final class RuleClickListener implements android.view.View.OnClickListener {
    public final TixianFragment owner;

    @Override
    public final void onClick(android.view.View it) {
        AppUtils.startTxqMyActivity(owner.getContext());
    }

    public RuleClickListener(TixianFragment owner) {
        super();
        this.owner = owner;
    }
}
