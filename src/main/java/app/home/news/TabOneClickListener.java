/*
 * Click handler that forwards to onTaskClick(1), exactly as TabOneAltClickListener does.
 */
package app.home.news;

import android.view.View;

public final class TabOneClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public TabOneClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onTaskClick(1);
    }
}
