/*
 * Animates this layout's own height between states kept in screenState: "default", "halfScreen"
 * and "zeroScreen". toZeroScreen and toHalfScreen each run a 300 ms integer animation from the
 * current measured height to a target, and the update callbacks write every value into the layout
 * params. isAnimating blocks a second transition until the running one ends. The half-screen
 * height is computed on the first half-screen transition and reused afterwards. When an animation
 * ends, zero mode just notifies the listener, while half mode casts the listener to
 * VideoInteractActivity.HeightChangeCallback and drives that activity: it restores playback state,
 * leaves float mode, posts an event and sends a report.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.senduobus.Senduobus;
import com.meltara.speech.voicereadsdk.ui.activity.interact.VideoInteractActivity;

import app.network2.ReportRepository;

public class VideoHeightChangeFrameLayout extends FrameLayout {


    /**
     * 屏幕状态：default、halfScreen、zeroScreen
     */
    public String screenState = "default";
    /**
     * 半屏高度
     */
    public int halfScreenHeight;
    /**
     * 零模式高度
     */
    public int zeroScreenHeight;
    /**
     * Written by both transitions, but only the half-screen animation uses it as its end value.
     */
    public int targetHeight;

    /**
     * Set when a transition starts and cleared in onAnimationEnd; both transitions return at once
     * while it is true.
     */
    public boolean isAnimating = false;
    /**
     * In half-screen mode this must be a VideoInteractActivity.HeightChangeCallback, because the
     * end handler casts it.
     */
    public OnVideoHeightChangeListener heightChangeListener;
    /**
     * 是否支持零模式
     */
    public boolean hasZeroModel = true;


    /**
     * Callback for the end of the zero-mode animation.
     */
    public interface OnVideoHeightChangeListener {

        /** The layout has reached its zero-mode height. */
        void onZeroScreen();
    }

    public VideoHeightChangeFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public VideoHeightChangeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoHeightChangeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        halfScreenHeight = 0;
        targetHeight = 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHasZeroModel(boolean hasZeroModel) {
        this.hasZeroModel = hasZeroModel;
    }

    /**
     * 变为零模式
     */
    public void toZeroScreen() {
        // Ignored while another transition runs, when the state is already zero mode, or when zero
        // mode is turned off.
        if (isAnimating) {
            return;
        }
        if (isZeroScreen()) {
            return;
        }
        if (!hasZeroModel) {
            return;
        }
        // The animation below ends at zeroScreenHeight; this 0 is only recorded.
        targetHeight = 0;
        screenState = "zeroScreen";

        isAnimating = true;
        // ofInt with plain values animates integers with no target object; the update listener
        // applies each one.
        ValueAnimator animator = ObjectAnimator.ofInt(getMeasuredHeight(), zeroScreenHeight);
        animator.addUpdateListener(VideoHeightChangeFrameLayout.this::applyZeroScreenHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cleared before the listener runs, so the listener can start another transition.
                // onAnimationEnd also runs after a cancel.
                isAnimating = false;
                if (heightChangeListener != null) {
                    heightChangeListener.onZeroScreen();
                }
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 变为半屏模式
     */
    public void toHalfScreen(boolean isAdaptationSize, int materialLinkType, float aspectRatio, int videoWidth, int videoHeight, int aspectRatioValue) {
        if (isAnimating) {
            return;
        }
        // Unlike zero mode, there is no feature flag here; the state is set before animating, so
        // repeated calls during the animation return early.
        if (screenState.equals("halfScreen")) {
            return;
        }
        isAnimating = true;


        screenState = "halfScreen";
        OnVideoHeightChangeListener listener = heightChangeListener;
        int curHeight = getMeasuredHeight();
        float width = videoWidth;
        float height = videoHeight;
        if (halfScreenHeight <= 0) {
            // Link types 1 and 4 use the current height minus a fixed dimension resource.
            if (materialLinkType == 1 || materialLinkType == 4) {
                halfScreenHeight = curHeight - getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_374);
            } else {
                if (aspectRatioValue == 0) {
                    zeroScreenHeight = getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_10);
                    // Height follows the video's shape at this view's width, e.g. a 720 × 1280
                    // video at width 1080 gives 1280 / 720 × 1080 = 1920. The math is float, so a
                    // videoWidth of 0 gives an infinite ratio, which the int cast turns into
                    // Integer.MAX_VALUE.
                    halfScreenHeight = (int) ((height / width) * getMeasuredWidth());
                } else {
                    // Subtracts the part of the height that the aspect ratio takes at this width,
                    // e.g. 2000 − 1080 × 0.5625 = 1392.5, stored as 1392.
                    halfScreenHeight = (int) (curHeight - getMeasuredWidth() * aspectRatio);
                }

            }
        }

        targetHeight = halfScreenHeight;

        ValueAnimator animator = ObjectAnimator.ofInt(curHeight, targetHeight);
        animator.addUpdateListener(VideoHeightChangeFrameLayout.this::applyHalfScreenHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
                if (heightChangeListener != null) {
                    // Throws ClassCastException if the listener is any other implementation.
                    VideoInteractActivity.HeightChangeCallback callback = (VideoInteractActivity.HeightChangeCallback) heightChangeListener;
                    VideoInteractActivity.setCloseRequested(callback.videoActivity, false);
                    // Restarts the video from 0 when it has finished and the time left is under
                    // the replay countdown, e.g. duration 30000 ms and position 28000 ms leave
                    // 2000 ms, which is below a 3 s countdown of 3000 ms.
                    if (callback.videoActivity.player.getDuration() - callback.videoActivity.player.getCurrentPosition()
                            < callback.videoActivity.overPageResult.getVideoReplayCountdownTime() * 1000L
                            && callback.videoActivity.completed) {
                        callback.videoActivity.hideCountDown();
                        //自动回放
                        callback.videoActivity.player.seekTo(0L);
                    }
                    // Then leaves float mode, tells other pages this is no longer a full page, and
                    // reports the page view, in that order.
                    VideoInteractActivity.applyFloatMode(callback.videoActivity, false);

                    // 通知父页面,切换
                    EventBusEntity entity = EventBusEntity.createInteractVideoChange();
                    entity.putBoolean("bundle_is_full_page", false);
                    Senduobus.getDefault().post(entity);

                    ReportRepository.reportWithData(
                            "interact_video_mix_page_view", callback.videoActivity.buildTrackParams()
                    );

                }
            }
        });

        animator.setDuration(300);
        animator.start();
    }


    public boolean isZeroScreen() {
        return screenState.equals("zeroScreen");
    }

    /**
     * 按动画当前值设置高度
     */
    private void applyHalfScreenHeight(ValueAnimator animation) {
        // The animated value is a boxed Integer from ofInt; each setLayoutParams call requests a
        // new layout for this frame's height.
        int height = (int) animation.getAnimatedValue();

        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    /**
     * Same as the half-screen handler: writes the current animated height into the layout params.
     */
    private void applyZeroScreenHeight(ValueAnimator animation) {
        int height = (int) animation.getAnimatedValue();

        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }


    public void setOnVideoHeightChangeListener(OnVideoHeightChangeListener listener) {
        this.heightChangeListener = listener;
    }
}
