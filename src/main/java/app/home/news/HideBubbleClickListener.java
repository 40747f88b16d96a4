/*
 * Click handler that hides the NewsFragment's itemLayout with GONE, so the layout stops taking
 * space.
 */
package app.home.news;

import android.view.View;

public final class HideBubbleClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public HideBubbleClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.binding.itemLayout.setVisibility(View.GONE);
    }
}
