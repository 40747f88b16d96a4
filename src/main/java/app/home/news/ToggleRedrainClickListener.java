/*
 * Click listener that hides the fragment's guide through setGuideVisible(false) on every tap.
 */
package app.home.news;

import android.view.View;

public final class ToggleRedrainClickListener implements View.OnClickListener {
    public final NewsFragment fragment;
    @Override public final void onClick(View view) {
        fragment.setGuideVisible(false);
    }
    public ToggleRedrainClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
