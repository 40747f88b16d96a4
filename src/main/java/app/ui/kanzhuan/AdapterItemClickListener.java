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

    /**
     * Does nothing when no listener is set. The listener is assumed to be a TaskResultHolder; any
     * other type throws ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        KanzhuanActivity.ItemClickListener listener = adapter.listener;
        if (listener != null) {
            TaskResultHolder holder = (TaskResultHolder) listener;
            KanzhuanActivity activity = holder.owner.activity;
            // The item comes from the task list of the stored result, not from the adapter's
            // items, so the position must index that list.
            MKanzhuanItem item = (MKanzhuanItem) holder.result.getData().getTask_list().get(position);
            activity.openDetail(item);
        }
    }

}
