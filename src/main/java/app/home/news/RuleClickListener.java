/*
 * Click handler that passes the NewsFragment's context to AppUtils.startTixianActivity and does
 * nothing else.
 */
package app.home.news;

import android.view.View;

import app.util.AppUtils;

public final class RuleClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public RuleClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.startTixianActivity(fragment.getContext());
    }
}
