/*
 * Click listener that starts the red rain on the fragment for every tap, ignoring the view.
 */
package app.home.news;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final NewsFragment fragment;
    @Override public final void onClick(View view) {
        fragment.startRedRain();
    }
    public RefreshClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
