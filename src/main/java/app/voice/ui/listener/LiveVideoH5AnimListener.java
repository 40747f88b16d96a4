/*
 * Continues the live-video H5 goods animation: when the view animation ends it hides the goods
 * list and runs a two-stage vertical scale on the goods count view, whose second stage carries a
 * LiveVideoAnimatorAdapter.
 */
package app.voice.ui.listener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

public class LiveVideoH5AnimListener implements Animation.AnimationListener {
    public final SpeechVoiceLiveVideoH5Activity activity;
    public final LiveVideoAccessory accessory;

    public LiveVideoH5AnimListener(SpeechVoiceLiveVideoH5Activity activity, LiveVideoAccessory accessory) {
        this.activity = activity;
        this.accessory = accessory;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //动画结束后隐藏商品列表
        activity.goodsListView.setVisibility(View.INVISIBLE);

        // The count first squeezes to 60% height over 400 ms, then bounces from 0.6 to 1.2 and
        // settles at 1 over 800 ms, ending at its starting scale.
        ObjectAnimator shrinkAnimator = ObjectAnimator.ofFloat(activity.goodsCountView, "scaleY", 1f, 0.6f);
        shrinkAnimator.setDuration(400);
        ObjectAnimator zoomAnimator = ObjectAnimator.ofFloat(activity.goodsCountView, "scaleY", 0.6f, 1.2f, 1f);
        // The adapter is attached only to the zoom stage, so its end callback follows the full 1.2
        // s sequence.
        zoomAnimator.addListener(new LiveVideoAnimatorAdapter(activity, accessory));
        zoomAnimator.setDuration(800);

        AnimatorSet animatorSet = new AnimatorSet();
        // playSequentially starts the zoom only after the shrink has ended.
        animatorSet.playSequentially(shrinkAnimator, zoomAnimator);
        animatorSet.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
