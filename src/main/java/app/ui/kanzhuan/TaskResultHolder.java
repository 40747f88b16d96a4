/*
 * Item-click listener object carrying the TaskInfoCallback that built the adapter and the first
 * task-list reply. Row clicks use owner to reach the KanzhuanActivity.
 */
package app.ui.kanzhuan;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MKanzhuanData;
import com.xq.qyad.ui.kanzhuan.KanzhuanActivity;

/**
 * 保存任务列表请求结果，供列表点击时使用
 */
public class TaskResultHolder implements KanzhuanActivity.ItemClickListener {

    public final TaskInfoCallback owner;
    /**
     * This stays the first reply even after the adapter's items are replaced.
     */
    public final BaseResultBean<MKanzhuanData> result;

    public TaskResultHolder(TaskInfoCallback owner, BaseResultBean<MKanzhuanData> result) {
        this.owner = owner;
        this.result = result;
    }

}
