package com.meltara.speech.voicereadsdk.ui.dialog;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.util.ActivityStackManager;
import app.voice.dialog.LiveAdSuccessClickListener;
import app.webbridge.RewardCache;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * Page in the form of a dialog that tells the live-room ad's reward was granted; its button closes
 * the ad.
 */
public class LiveAdSuccessDialog extends BaseActivity {

    public SingleAdDetailResult adDetail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_dialog_live_ad_success);
        // This page is registered with the stack manager as a shown ad.
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        // The intent must carry the ad under "data"; without it, adDetail is null and the next
        // line throws.
        adDetail = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.xlx_voice_tv_reward)).setText(RewardCache.getReward(adDetail.rewardMap,
                adDetail.rewardConfig, adDetail.icpmOne, 1, adDetail.isMultipleReward()).getRewardInfo());
        findViewById(R.id.xlx_voice_tv_confirm).setOnClickListener(new LiveAdSuccessClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole ad; super is not called, so the page is not only finished.
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }
}
