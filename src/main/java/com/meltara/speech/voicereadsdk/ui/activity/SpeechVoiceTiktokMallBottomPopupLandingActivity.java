package com.meltara.speech.voicereadsdk.ui.activity;

import app.voice.ui.listener.GoodsCardView;

import com.meltara.speech.voicereadsdk.R;

/**
 * Goods card at the bottom of the intro video (page type 3).
 */
public class SpeechVoiceTiktokMallBottomPopupLandingActivity extends GoodsCardView {

    /**
     * Only the layout sets this card apart from the other GoodsCardView pages.
     */
    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_bottom_popup_landing;
    }
}
