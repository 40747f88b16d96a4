package com.xq.qyad.bean.task;

import java.util.List;

/** The watch-to-earn task list. */
public class MKanzhuanData {
    /**
     * task_list may be null if the reply has none.
     */
    private List<MKanzhuanItem> task_list;

    public List<MKanzhuanItem> getTask_list() {
        return task_list;
    }
}
