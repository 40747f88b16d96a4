/*
 * Shows the third entry style: an introduction text inside a block that drops in and then grows
 * while fading in. A bounce translation from minus dpToPx(60f) to zero is reported to
 * Style3TranslateListener. After that, an ObjectAnimator scales the introduction block from 0 to 1
 * and raises its alpha from 0 to 1. The two steps run one after the other for 500 ms each, and
 * Style3EndListener is attached to the whole set.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import app.voice.interact.BaseVideoInteractActivity;
import app.voice.interact.Style3EndListener;
import app.voice.interact.Style3TranslateListener;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * 互动视频入场样式3：展示广告介绍文案，先从上方弹入，再缩放渐显介绍区域。
 */
public class SpeechVoiceInteractEnterStyle3Activity extends BaseVideoInteractActivity {

    public TextView introduceText;
    public ViewGroup introLayout;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_interact_video_enter_style3;
    }

    @Override
    public void findViews() {
        super.findViews();

        introduceText = findViewById(R.id.xlx_voice_tv_ad_introduce);
        introLayout = findViewById(R.id.xlx_voice_layout_ad_introduce);
    }

    @Override
    public void bindAdDetail(SingleAdDetailResult data) {
        super.bindAdDetail(data);

        // Requires data.sellingPoint to be non-null.
        introduceText.setText(data.sellingPoint.getPointIntroduce());

        // 从上到下入场、透明度渐变动画
        ValueAnimator translateAnimator = ValueAnimator.ofFloat(-AdLogger.dpToPx(60f), 0f);
        translateAnimator.addUpdateListener(new Style3TranslateListener(this));
        translateAnimator.setDuration(500);
        translateAnimator.setInterpolator(new BounceInterpolator());

        // The block has to be hidden before the set starts, because the ObjectAnimator does not
        // apply its start values until the translation has finished; without this it would show at
        // full size during the drop.
        introLayout.setAlpha(0f);
        // 缩放和alpha
        ValueAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(introLayout,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        alphaAnimator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Style3EndListener(this));
        // The end listener fires only after both steps, about 1000 ms after start.
        animatorSet.playSequentially(translateAnimator, alphaAnimator);
        animatorSet.start();
    }
}
