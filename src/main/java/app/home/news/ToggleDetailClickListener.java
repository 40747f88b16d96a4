/*
 * Click listener that hides the fragment's bubble through setBubbleVisible(false) on every tap.
 */
package app.home.news;

import android.view.View;

public final class ToggleDetailClickListener implements View.OnClickListener {
    public final NewsFragment fragment;
    @Override public final void onClick(View view) {
        fragment.setBubbleVisible(false);
    }
    public ToggleDetailClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
