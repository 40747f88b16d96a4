/*
 * Click handler that forwards to onTaskClick(1), exactly as TabOneClickListener does.
 */
package app.home.news;

import android.view.View;

public final class TabOneAltClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public TabOneAltClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onTaskClick(1);
    }
}
