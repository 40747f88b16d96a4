/*
 * Drives a card view around the showing of one accessory on the live video activity. At animation
 * start the card is tilted ten degrees and made fully opaque. At the end it fades out over 50 ms
 * while the activity shows the accessory and makes the goods list visible.
 */
package app.voice.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

public class AccessoryAnimListener extends AnimatorListenerAdapter {

    public final SpeechVoiceLiveVideoH5Activity activity;
    public final LiveVideoAccessory accessory;

    public AccessoryAnimListener(SpeechVoiceLiveVideoH5Activity activity, LiveVideoAccessory accessory) {
        this.activity = activity;
        this.accessory = accessory;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        // 淡出动画
        activity.cardAnimView.animate()
                .alpha(0)
                .setDuration(50)
                .start();

        // The fade above runs on its own, so the accessory is shown and the goods list made
        // visible at once, without waiting for the 50 ms fade to finish.
        activity.showAccessory(accessory);
        activity.goodsListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // 初始状态：偏转并可见
        activity.cardAnimView.setRotation(10f);
        activity.cardAnimView.setAlpha(1f);
    }
}
