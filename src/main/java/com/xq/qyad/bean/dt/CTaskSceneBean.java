package com.xq.qyad.bean.dt;

/** Request of a video reward in a scene, with the video's eCPM. */
public class CTaskSceneBean {
    /**
     * scene picks which reward this video pays for; ecpm is the video's eCPM as text.
     */
    private int scene;
    private String ecpm;

    public CTaskSceneBean(int scene, String ecpm) {
        // Both values are set only here, so a request can't be changed once built.
        this.scene = scene;
        this.ecpm = ecpm;
    }
}
