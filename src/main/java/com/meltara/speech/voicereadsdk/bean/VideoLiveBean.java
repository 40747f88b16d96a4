package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/** One live video of the live list: the ad and its over page. */
public class VideoLiveBean {
    /**
     * Neither field has a setter, so the pair stays fixed after construction.
     */
    private SingleAdDetailResult singleAdDetailResult;
    private OverPageResult overPageResult;

    public SingleAdDetailResult getSingleAdDetailResult() {
        return singleAdDetailResult;
    }

    public OverPageResult getOverPageResult() {
        return overPageResult;
    }

    /**
     * Neither argument is checked. A null passed in comes back from its getter.
     */
    public VideoLiveBean(SingleAdDetailResult singleAdDetailResult, OverPageResult overPageResult) {
        this.singleAdDetailResult = singleAdDetailResult;
        this.overPageResult = overPageResult;
    }
}
