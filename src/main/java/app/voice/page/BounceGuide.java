/*
 * Plays a guide audio clip while a hand view drops with a bounce, after which PulseStartListener
 * shows and pulses a bottom guide container. The step moves the StepChain on only after both the
 * audio end and the pulse end have called onPlayFinished. A 20 second timeout task is posted at
 * start and on pause, and removed on resume. bounceAnimator holds whichever animation is current,
 * so pause and resume act on it.
 */
package app.voice.page;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import app.step.Step;
import app.step.StepChain;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.util.concurrent.atomic.AtomicBoolean;

public class BounceGuide implements Step {

    public Activity activity;
    public IAudioStrategy audioStrategy;
    public View guideView;
    public String audioPath;
    public ViewGroup guideContainer;
    public Animator bounceAnimator;
    public Step.StepListener callback;
    public Handler handler;
    public Runnable timeoutTask;

    /**
     * Pairs the audio end and animation end calls: the first call only sets it, the second
     * advances the chain.
     */
    public AtomicBoolean finishing = new AtomicBoolean(false);


    public BounceGuide(Activity activity, View hand, ViewGroup centered, IAudioStrategy player, String audio) {
        this.activity = activity;
        this.guideView = hand;
        this.audioStrategy = player;
        this.audioPath = audio;
        this.guideContainer = centered;
    }

    @Override
    public void start(Step.StepListener callback) {
        guideView.setVisibility(View.VISIBLE);
        guideView.setAlpha(1f);
        // The enlarged start scale applies only above API 24.
        if (Build.VERSION.SDK_INT > 24) {
            guideView.setScaleX(1.2f);
            guideView.setScaleY(1.2f);
        }
        handler = new Handler();
        this.callback = callback;
        audioStrategy.setAudioListener(new IAudioListener() {
            @Override
            public void playEnd(int position) {
                onPlayFinished();
            }

            @Override
            public void playReady() {

            }
        });
        // Posted only when none is pending, so a start after a pause does not add a second
        // timeout.
        if (timeoutTask == null) {
            timeoutTask = new PlayTimeoutTask(BounceGuide.this);
            handler.postDelayed(timeoutTask, 20 * 1000);
        }
        audioStrategy.play(audioPath);
        float oldY = guideView.getTranslationY();
        // 向下反弹的动画
        bounceAnimator = ObjectAnimator.ofFloat(guideView, "translationY", oldY, oldY + AdLogger.dpToPx(60f));
        bounceAnimator.setDuration(500);
        bounceAnimator.setInterpolator(new BounceInterpolator());
        // When it ends, PulseStartListener starts the container animation and replaces
        // bounceAnimator with it.
        bounceAnimator.addListener(new PulseStartListener(this));
        bounceAnimator.start();
    }

    @Override
    public void pause() {
        audioStrategy.pause();
        if (bounceAnimator != null) {
            bounceAnimator.pause();
        }
        if (timeoutTask == null) {
            timeoutTask = new PlayTimeoutTask(BounceGuide.this);
            handler.postDelayed(timeoutTask, 20 * 1000);
        }
    }

    @Override
    public void resume() {
        // Resuming cancels the pending timeout and clears it so the next pause can post a new one.
        audioStrategy.replay();
        if (bounceAnimator != null) {
            bounceAnimator.resume();
        }
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    @Override
    public void cancel() {
        // The listener is removed first so stopping the audio cannot reach onPlayFinished.
        audioStrategy.setAudioListener(null);
        audioStrategy.stop();
    }

    // 只有第二次调用（音频与动画都结束后）才进入下一步
    public final void onPlayFinished() {
        // Setting the flag back to false afterwards lets a later pair of calls advance again.
        if (finishing.getAndSet(true)) {
            handler.removeCallbacks(timeoutTask);
            ((StepChain) callback).next();
            finishing.set(false);
        }
    }
}
