package com.xq.qyad.bean.task;

import java.util.List;

/** The task bubbles of the home page and the task shown in the card below them. */
public class MTaskBubbleData {
    /**
     * index_list feeds the card below the bubbles, and task_list feeds the bubbles.
     */
    private List<MTaskItem> task_list;
    private List<MTaskItem> index_list;

    public List<MTaskItem> getTask_list() {
        return task_list;
    }

    public List<MTaskItem> getIndex_list() {
        return index_list;
    }
}
