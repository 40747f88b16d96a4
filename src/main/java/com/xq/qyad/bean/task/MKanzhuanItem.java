package com.xq.qyad.bean.task;

/** A watch-to-earn task: its channel, reward and status (2 is done). */
public class MKanzhuanItem {
    /**
     * target is a text field for the task's channel.
     */
    private long id;
    private String name;
    private String desc;
    private String show_amount;
    private String target;
    /**
     * Only status 2 marks the task done.
     */
    private int status;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getShow_amount() {
        return show_amount;
    }

    public String getTarget() {
        return target;
    }

    public int getStatus() {
        return status;
    }
}
