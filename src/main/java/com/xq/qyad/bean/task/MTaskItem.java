package com.xq.qyad.bean.task;

/** A task of the task centre or a home bubble: scene, progress, status (3 claimable, 4 done) and reward. */
public class MTaskItem {
    private long id;
    /**
     * logid is text here, unlike the long logid in the quiz replies.
     */
    private String logid;
    private String title;
    private String desc;
    private String icon;
    private int scene;
    /**
     * task_status 3 means the task can be claimed, and 4 means it is done.
     */
    private int task_status;
    /**
     * vtimes counts progress towards times.
     */
    private int times;
    private int vtimes;
    /**
     * jg_time is the task's interval. sy_time is the time left, which the setter can update.
     */
    private int jg_time;
    private int sy_time;
    private long amount;
    private long txq_num;
    /**
     * show_amount and show_txq_num are texts for display. amount and txq_num hold the values.
     */
    private String show_amount;
    private String show_txq_num;
    private int show_style;
    private int high_icon;
    /**
     * packagename is used by app tasks only. It is null for the others.
     */
    private String packagename;

    public long getId() {
        return id;
    }

    public String getLogid() {
        return logid;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getScene() {
        return scene;
    }

    public int getTask_status() {
        return task_status;
    }

    /**
     * task_status, vtimes and sy_time are the only values with setters.
     */
    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public int getTimes() {
        return times;
    }

    public int getVtimes() {
        return vtimes;
    }

    public void setVtimes(int vtimes) {
        this.vtimes = vtimes;
    }

    public int getJg_time() {
        return jg_time;
    }

    public int getSy_time() {
        return sy_time;
    }

    public void setSy_time(int sy_time) {
        this.sy_time = sy_time;
    }

    public long getAmount() {
        return amount;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public String getShow_amount() {
        return show_amount;
    }

    public String getShow_txq_num() {
        return show_txq_num;
    }

    public int getShow_style() {
        return show_style;
    }

    public int getHigh_icon() {
        return high_icon;
    }

    public String getPackagename() {
        return packagename;
    }
}
