/*
 * Click listener that forwards every tap to the fragment's onTaskClick with index 1, regardless of
 * the clicked view.
 */
package app.home.news;

import android.view.View;

public final class Redrain4ClickListener implements View.OnClickListener {
    public final NewsFragment fragment;
    @Override public final void onClick(View view) {
        fragment.onTaskClick(1);
    }
    public Redrain4ClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
