/*
 * Toggles the channel grid. When it is visible, the container and list are hidden. Otherwise the
 * first open creates a 4-column grid with spacing and an adapter over the fragment's channels, and
 * later opens point the existing adapter at the current channels and refresh it. Both views are
 * then shown.
 */
package app.home.news;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ToggleListClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public ToggleListClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int i;
        if (fragment.binding.listContainer.getVisibility() == View.VISIBLE) {
            i = View.GONE;
        } else {
            if (fragment.channelAdapter == null) {
                // The layout manager and decoration are set only once, so the spacing does not
                // stack on later opens.
                fragment.binding.listView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 4));
                fragment.binding.listView.addItemDecoration(fragment.new SpaceItemDecoration());
                fragment.channelAdapter = fragment.new ChannelAdapter(fragment.channels);
                fragment.binding.listView.setAdapter(fragment.channelAdapter);
            } else {
                // Re-pointing the adapter and notifying shows channels that changed since the last
                // open.
                fragment.channelAdapter.channelList = fragment.channels;
                fragment.channelAdapter.notifyDataSetChanged();
            }
            i = View.VISIBLE;
        }
        fragment.binding.listContainer.setVisibility(i);
        fragment.binding.listView.setVisibility(i);
    }
}
