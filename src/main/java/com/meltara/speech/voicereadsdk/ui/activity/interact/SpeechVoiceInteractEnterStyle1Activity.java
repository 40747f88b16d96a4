/*
 * Fills and animates the first entry style of an interactive video ad: an introduction text, an
 * image loaded from the selling point's reward tip URL, and a content block that grows and fades
 * in together. The base class drives the flow, calling getLayoutId for the layout, findViews to
 * look up views and bindAdDetail with the ad data. The animation's end hands control back to
 * startLoadingAnimation, so the loading animation waits until the entry effect finishes.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.voice.interact.BaseVideoInteractActivity;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * 互动视频入场样式1：展示广告介绍文案和动作图，并播放缩放渐显的入场动画。
 */
public class SpeechVoiceInteractEnterStyle1Activity extends BaseVideoInteractActivity {

    /**
     * Set in findViews and read in bindAdDetail, so findViews must have run before any ad data is
     * bound.
     */
    public TextView introduceText;
    public ImageView behaviorImage;
    public ViewGroup contentLayout;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_interact_video_enter_style1;
    }

    @Override
    public void findViews() {
        // The base lookup runs before this layout's own views are found.
        super.findViews();

        introduceText = findViewById(R.id.xlx_voice_tv_ad_introduce);
        behaviorImage = findViewById(R.id.xlx_voice_iv_behavior);
        contentLayout = findViewById(R.id.xlx_voice_layout_content);
    }

    @Override
    public void bindAdDetail(SingleAdDetailResult data) {
        super.bindAdDetail(data);

        // Requires data.sellingPoint to be non-null; a missing selling point makes this line throw
        // before any animation starts.
        introduceText.setText(data.sellingPoint.getPointIntroduce());
        String rewardTipImg = data.sellingPoint.getRewardTipImg();
        AdLogger.getImageLoader().loadImage(this, rewardTipImg, behaviorImage);

        // One value drives scale and alpha together, from 0.3 to 1 over 300 ms; at a value of
        // 0.65, for example, the block is 65% of full size and 65% opaque.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.3f, 1f);
        scaleAnimator.setDuration(300);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                contentLayout.setScaleX(value);
                contentLayout.setScaleY(value);
                // Reusing the scale value as alpha keeps the block faint while it is small, and it
                // becomes fully opaque exactly when it reaches full size.
                contentLayout.setAlpha(value);
            }
        });
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Android also calls onAnimationEnd after a cancel, so the loading animation
                // starts even if the entry animation is cut short.
                startLoadingAnimation();
            }
        });
        scaleAnimator.start();
    }
}
