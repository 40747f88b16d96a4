/*
 * On click, calls AppUtils.startMainTab2 with the owning fragment's context.
 */
package app.tixian;

import app.util.AppUtils;

public final class PolicyClickListener implements android.view.View.OnClickListener {
    public final TixianFragment owner;

    @Override
    public final void onClick(android.view.View it) {
        AppUtils.startMainTab2(owner.getContext());
    }

    public PolicyClickListener(TixianFragment owner) {
        super();
        this.owner = owner;
    }
}
