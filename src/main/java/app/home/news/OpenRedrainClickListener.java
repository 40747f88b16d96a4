/*
 * Click listener that forwards every tap to the fragment's onTaskClick with index 3, ignoring
 * which view was clicked.
 */
package app.home.news;

import android.view.View;

public final class OpenRedrainClickListener implements View.OnClickListener {
    public final NewsFragment fragment;
    @Override public final void onClick(View view) {
        fragment.onTaskClick(3);
    }
    public OpenRedrainClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
