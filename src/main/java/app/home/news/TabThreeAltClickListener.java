/*
 * Click handler that forwards to onTaskClick(3), exactly as TabThreeClickListener does.
 */
package app.home.news;

import android.view.View;

public final class TabThreeAltClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public TabThreeAltClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onTaskClick(3);
    }
}
