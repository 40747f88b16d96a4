package com.xq.qyad.bean.task;

/** Request of the voice task's award, with the eCPM and the voice ad's tag and step. */
public class CTaskVoiceAward {
    /**
     * tag_id and step_num identify the voice ad step that was finished.
     */
    private String ecpm;
    private String tag_id;
    private int step_num;

    public CTaskVoiceAward(String ecpm, String tag_id, int step_num) {
        this.ecpm = ecpm;
        this.tag_id = tag_id;
        this.step_num = step_num;
    }
}
