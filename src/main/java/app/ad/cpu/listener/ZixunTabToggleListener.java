/*
 * Toggles the channel picker overlay. A visible container is hidden together with its list, and a
 * hidden one is shown with its list. The adapter is built on the first opening, with a four-column
 * grid and the activity's item decoration. Later openings reuse it, point it at the current
 * activity.channels and refresh it, so channel changes made in between show up.
 */
package app.ad.cpu.listener;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.xq.qyad.ui.zixun.ZixunActivity;

public final class ZixunTabToggleListener implements View.OnClickListener {
    public final ZixunActivity activity;

    public ZixunTabToggleListener(ZixunActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        if (activity.binding.container.getVisibility() == View.VISIBLE) {
            activity.binding.container.setVisibility(View.GONE);
            activity.binding.list.setVisibility(View.GONE);
        } else {
            if (activity.categoryAdapter == null) {
                // The layout manager and decoration are added only along with the first adapter,
                // because addItemDecoration appends and repeating it on each opening would stack
                // the spacing.
                activity.binding.list.setLayoutManager(new GridLayoutManager(activity, 4));
                activity.binding.list.addItemDecoration(activity.new ChannelItemDecoration());
                ZixunActivity.ChannelAdapter adapter = activity.new ChannelAdapter(activity.channels);
                activity.categoryAdapter = adapter;
                activity.binding.list.setAdapter(adapter);
            } else {
                activity.categoryAdapter.channels = activity.channels;
                activity.categoryAdapter.notifyDataSetChanged();
            }
            activity.binding.container.setVisibility(View.VISIBLE);
            activity.binding.list.setVisibility(View.VISIBLE);
        }
    }
}
