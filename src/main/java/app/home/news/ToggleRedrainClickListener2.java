/*
 * Click listener that hides the fragment's bubble through setBubbleVisible(false) on every tap.
 */
package app.home.news;

import android.view.View;

public final class ToggleRedrainClickListener2 implements View.OnClickListener {
    public final NewsFragment fragment;
    @Override public final void onClick(View view) {
        fragment.setBubbleVisible(false);
    }
    public ToggleRedrainClickListener2(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
