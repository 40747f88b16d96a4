/*
 * Click listener that forwards every tap to the fragment's onTaskClick with index 0, regardless of
 * the clicked view.
 */
package app.home.news;

import android.view.View;

public final class RedrainOpenClickListener implements View.OnClickListener {
    public final NewsFragment fragment;
    @Override public final void onClick(View view) {
        fragment.onTaskClick(0);
    }
    public RedrainOpenClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
