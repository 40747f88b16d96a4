/*
 * Click handler that passes its NewsFragment's context to AppUtils.startSignAdActivity;
 * getContext() returns null once the fragment is detached.
 */
package app.home.news;

import android.view.View;

import app.util.AppUtils;

public final class CashClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public CashClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startSignAdActivity(fragment.getContext());
    }
}
