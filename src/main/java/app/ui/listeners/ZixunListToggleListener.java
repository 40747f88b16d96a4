/*
 * Toggles the channel grid panel in BDZixunActivity. An open panel is hidden and the method
 * returns. The first opening sets a four-column grid, one item decoration and a new adapter over
 * the activity's channels. Later openings only swap the adapter's items and refresh, so the layout
 * manager and the decoration are added once.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.xq.qyad.ui.bd.BDZixunActivity;

public final class ZixunListToggleListener implements View.OnClickListener {
    public final BDZixunActivity activity;

    @Override
    public final void onClick(View v) {
        // 0 equals View.VISIBLE, so an open panel closes on this tap.
        if (this.activity.binding.contentLayout.getVisibility() == 0) {
            this.activity.binding.contentLayout.setVisibility(View.GONE);
            this.activity.binding.list.setVisibility(View.GONE);
            return;
        }
        BDZixunActivity.ChannelTabAdapter adapter=this.activity.channelAdapter;
        // Building only when no adapter exists keeps addItemDecoration from adding another offset
        // on every opening.
        if (adapter == null) {
            this.activity.binding.list.setLayoutManager(new GridLayoutManager(activity, 4));
            this.activity.binding.list.addItemDecoration(activity.new ItemOffsetDecoration());
            this.activity.channelAdapter = activity.new ChannelTabAdapter(this.activity.channels);

            this.activity.binding.list.setAdapter(this.activity.channelAdapter);

        }
        else {
            adapter.items = this.activity.channels;
            adapter.notifyDataSetChanged();
        }
        this.activity.binding.contentLayout.setVisibility(0);
        this.activity.binding.list.setVisibility(0);
    }

    public ZixunListToggleListener(BDZixunActivity activity) {
        this.activity = activity;
    }
}
