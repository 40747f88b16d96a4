/*
 * Shows the second entry style: a watch tip text above a list of reward entries from the ad's
 * selling point. Both views start transparent, then a two-step animation plays. First a bounce
 * slides content down from minus dpToPx(60f) to zero, then an alpha step runs, each step lasting
 * 500 ms. The translate, alpha and end listeners each receive this activity and act on its public
 * views, so the two view fields must be set by findViews before bindAdDetail runs.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseItemAdapter;
import app.voice.interact.Style2AlphaListener;
import app.voice.interact.BaseVideoInteractActivity;
import app.voice.interact.Style2EndListener;
import app.voice.interact.Style2TranslateListener;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SellingPointInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * 互动视频入场样式2：展示观看提示和奖励列表，先从上方弹入，再渐显。
 */
public class SpeechVoiceInteractEnterStyle2Activity extends BaseVideoInteractActivity {

    public TextView watchTipText;
    public RecyclerView rewardList;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_interact_video_enter_style2;
    }

    @Override
    public void findViews() {
        super.findViews();

        watchTipText = findViewById(R.id.xlx_voice_tv_watch_tips);
        rewardList = findViewById(R.id.xlx_voice_rv_red_envelope);
    }

    @Override
    public void bindAdDetail(SingleAdDetailResult data) {
        super.bindAdDetail(data);

        // Requires data.sellingPoint to be non-null for both the tip and the reward list.
        watchTipText.setText(data.sellingPoint.getWatchTip());
        RewardAdapter adapter = new RewardAdapter();
        adapter.setItems(data.sellingPoint.getRewards());
        rewardList.setAdapter(adapter);

        // 从上到下入场、透明度渐变动画
        watchTipText.setAlpha(0f);
        // Both views are hidden here, before the set starts, so nothing shows at full opacity
        // during the 500 ms slide that comes before the alpha step.
        rewardList.setAlpha(0f);

        // The value runs from the negative offset up to 0, and BounceInterpolator makes it rebound
        // near the end, so the content settles at its laid-out position.
        ValueAnimator translateAnimator = ValueAnimator.ofFloat(-AdLogger.dpToPx(60f), 0f);
        translateAnimator.addUpdateListener(new Style2TranslateListener(this));
        translateAnimator.setDuration(500);
        translateAnimator.setInterpolator(new BounceInterpolator());

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1f);
        alphaAnimator.addUpdateListener(new Style2AlphaListener(this));
        alphaAnimator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Style2EndListener(this));
        // playSequentially starts the alpha step only after the translation ends, giving about
        // 1000 ms before the set's end listener fires.
        animatorSet.playSequentially(translateAnimator, alphaAnimator);
        animatorSet.start();

    }

    /**
     * Binds one reward row per item using the red envelope item layout.
     */
    public static class RewardAdapter extends BaseItemAdapter {
        public RewardAdapter() {
            super(R.layout.xlx_voice_item_interact_video_enter_red_envelope);
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // Every item must be a SellingPointInfo.Reward; any other type throws
            // ClassCastException here.
            SellingPointInfo.Reward reward = (SellingPointInfo.Reward) item;

            holder.setText(R.id.xlx_voice_tv_reward_name, reward.getRewardName());
            holder.setText(R.id.xlx_voice_tv_reward_introduce, reward.getRewardIntroduce());
        }
    }
}
