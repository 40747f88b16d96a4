/*
 * Click listener that forwards every tap to the fragment's onTaskClick with index 2, regardless of
 * the clicked view.
 */
package app.home.news;

import android.view.View;

public final class Redrain3ClickListener implements View.OnClickListener {
    public final NewsFragment fragment;
    @Override public final void onClick(View view) {
        fragment.onTaskClick(2);
    }
    public Redrain3ClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
