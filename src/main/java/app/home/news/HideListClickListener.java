/*
 * Click handler that hides listContainer and listView with GONE, matching
 * ToggleListClickListener's hide branch so its next click reopens the grid.
 */
package app.home.news;

import android.view.View;

public final class HideListClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public HideListClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.binding.listContainer.setVisibility(View.GONE);
        fragment.binding.listView.setVisibility(View.GONE);
    }
}
