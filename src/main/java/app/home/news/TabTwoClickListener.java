/*
 * Click handler that only forwards to onTaskClick(2) on its NewsFragment.
 */
package app.home.news;

import android.view.View;

public final class TabTwoClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public TabTwoClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onTaskClick(2);
    }
}
