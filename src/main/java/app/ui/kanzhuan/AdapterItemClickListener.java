/*
 * Row click handler for the task list. It captures the row position at construction and, on click,
 * opens the detail for the item at that position. It reaches the activity through the adapter's
 * TaskResultHolder.
 */
package app.ui.kanzhuan;

import android.view.View;

import com.xq.qyad.bean.task.MKanzhuanItem;
import com.xq.qyad.ui.kanzhuan.KanzhuanActivity;

public final class AdapterItemClickListener implements View.OnClickListener {

    public final int position;
    public final KanzhuanActivity.KanzhuanAdapter adapter;

    public AdapterItemClickListener(KanzhuanActivity.KanzhuanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        KanzhuanActivity.ItemClickListener listener = adapter.listener;
        // With no listener set, the click does nothing. The cast assumes the listener is the
        // TaskResultHolder that TaskInfoCallback installs.
        if (listener != null) {
            TaskResultHolder holder = (TaskResultHolder) listener;
            KanzhuanActivity activity = holder.owner.activity;
            // The item is the row as the adapter shows it, from the latest reply.
            MKanzhuanItem item = adapter.items.get(position);
            activity.openDetail(item);
        }
    }

}
