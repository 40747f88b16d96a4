/*
 * Click handler that forwards to onTaskClick(0), exactly as TabZeroAltClickListener does.
 */
package app.home.news;

import android.view.View;

public final class TabZeroClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public TabZeroClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onTaskClick(0);
    }
}
