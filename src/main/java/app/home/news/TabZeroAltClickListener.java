/*
 * Click handler that forwards to onTaskClick(0), exactly as TabZeroClickListener does.
 */
package app.home.news;

import android.view.View;

public final class TabZeroAltClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public TabZeroAltClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onTaskClick(0);
    }
}
