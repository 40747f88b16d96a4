package com.xq.qyad.bean.task;

/** Report of a reward event of a scene (type 1 reward, 2 click). */
public class CAdreportReward {
    /**
     * type takes only the values named above.
     */
    private int scene;
    private int type;

    public CAdreportReward(int scene, int type) {
        this.scene = scene;
        this.type = type;
    }
}
