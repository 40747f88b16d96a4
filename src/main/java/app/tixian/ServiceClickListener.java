/*
 * Opens a screen through AppUtils.startCoinMyActivity with the owning fragment's context on each
 * click.
 */
package app.tixian;

import app.util.AppUtils;

public final class ServiceClickListener implements android.view.View.OnClickListener {
    public final TixianFragment owner;

    @Override
    public final void onClick(android.view.View it) {
        AppUtils.startCoinMyActivity(owner.getContext());
    }

    public ServiceClickListener(TixianFragment owner) {
        super();
        this.owner = owner;
    }
}
