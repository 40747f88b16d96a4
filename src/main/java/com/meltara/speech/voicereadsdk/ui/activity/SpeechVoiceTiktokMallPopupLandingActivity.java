package com.meltara.speech.voicereadsdk.ui.activity;

import app.voice.ui.listener.GoodsCardView;

import com.meltara.speech.voicereadsdk.R;

/**
 * Goods card in the middle of the paused intro video (the default page type).
 */
public class SpeechVoiceTiktokMallPopupLandingActivity extends GoodsCardView {

    /**
     * Only the layout sets this card apart from the other GoodsCardView pages.
     */
    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_popup_landing;
    }
}
