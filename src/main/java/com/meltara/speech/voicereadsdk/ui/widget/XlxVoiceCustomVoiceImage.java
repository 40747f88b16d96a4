package com.meltara.speech.voicereadsdk.ui.widget;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The round voice button of the read-aloud page. Held down it records (the listener starts and
 * stops the recorder); in open-package mode a tap opens the red packet instead. While idle it
 * breathes to invite a tap.
 */
public class XlxVoiceCustomVoiceImage extends FrameLayout {

    /** Told of presses: the page starts and stops recording, or opens the packet. */
    public interface RecordListener {
        /** A tap in open-package mode. */
        default void onOpenClick() {
        }

        /** A press without the microphone permission. */
        default void onNoPermission() {
        }

        void onRecordStart();

        void onRecordEnd();

        /** The button was reset while recording. */
        void stop();
    }

    /** Told how the recording went, for guides around the button. */
    public interface StatusListener {
        void onRecordStart();

        void onRecordSuccess();

        void onRecordFail();

        void stop();
    }

    public final List<StatusListener> statusListeners = new ArrayList<>();
    public final View voiceImageLayout;
    public final ImageView voiceImageView;
    public final View recordingView;
    public final View verifyingView;
    public boolean recording;
    private boolean openPackageModel;
    private RecordListener recordListener;
    private ValueAnimator breathAnimator;

    public XlxVoiceCustomVoiceImage(Context context) {
        this(context, null);
    }

    public XlxVoiceCustomVoiceImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.xlx_voice_custom_voice_image, this, true);
        voiceImageLayout = findViewById(R.id.xlx_voice_layout_voice_image);
        voiceImageView = findViewById(R.id.xlx_voice_iv_voice);
        recordingView = findViewById(R.id.xlx_voice_layout_recording);
        verifyingView = findViewById(R.id.xlx_voice_layout_verifying);
        recordingView.setVisibility(INVISIBLE);
        verifyingView.setVisibility(INVISIBLE);
        startBreath();
    }

    public View getVoiceImageLayout() {
        return voiceImageLayout;
    }

    public void setRecordListener(RecordListener listener) {
        this.recordListener = listener;
    }

    /** In open-package mode a tap calls onOpenClick and nothing is recorded. */
    public void setOpenPackageModel(boolean openPackageModel) {
        this.openPackageModel = openPackageModel;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button takes no touches and lets them pass on.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN must be consumed so UP arrives; in this mode the action happens on UP.
                if (openPackageModel) {
                    return true;
                }
                startRecord();
                return true;
            case MotionEvent.ACTION_UP:
                if (openPackageModel) {
                    // performClick is kept for accessibility, since touches are handled here
                    // instead of in a click listener.
                    performClick();
                    if (recordListener != null) {
                        recordListener.onOpenClick();
                    }
                } else {
                    endRecord();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // In open-package mode a cancelled touch does nothing. Otherwise it ends recording
                // as UP does.
                if (!openPackageModel) {
                    endRecord();
                }
                return true;
            // Consuming every other action keeps the gesture with this view.
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Starts recording as a press does; without the microphone permission the listener is told. */
    public void startRecord() {
        // Repeated starts while recording are ignored.
        if (recording) {
            return;
        }
        // The permission is checked on every press. Without it nothing changes but the listener
        // call.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (recordListener != null) {
                recordListener.onNoPermission();
            }
            return;
        }
        recording = true;
        // recording is set first, so stopAnimation skips its success branch. In the other order,
        // status listeners would hear onRecordSuccess as recording begins.
        stopAnimation();
        recordingView.setVisibility(VISIBLE);
        verifyingView.setVisibility(INVISIBLE);
        // The loop runs over a copy, so listeners may remove themselves during the call.
        for (StatusListener listener : new ArrayList<>(statusListeners)) {
            listener.onRecordStart();
        }
        if (recordListener != null) {
            recordListener.onRecordStart();
        }
    }

    /**
     * Ending tells only the record listener; status listeners hear the outcome later through reset
     * or stopAnimation.
     */
    private void endRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        recordingView.setVisibility(INVISIBLE);
        if (recordListener != null) {
            recordListener.onRecordEnd();
        }
    }

    /** Back to idle after a failed read: enabled, breathing, no recording or verifying shown. */
    public void reset() {
        // The record listener's stop runs only when a recording was actually cut short.
        boolean wasRecording = recording;
        recording = false;
        recordingView.setVisibility(INVISIBLE);
        verifyingView.setVisibility(INVISIBLE);
        setEnabled(true);
        if (wasRecording && recordListener != null) {
            recordListener.stop();
        }
        // onRecordFail goes out on every reset, recording or not.
        for (StatusListener listener : new ArrayList<>(statusListeners)) {
            listener.onRecordFail();
        }
        // Does nothing if the button is already breathing.
        startBreath();
    }

    /** Back to idle after a failed open, without telling the status listeners. */
    public void resetState() {
        // Unlike reset, this tells neither listener, even when a recording is cut short.
        recording = false;
        recordingView.setVisibility(INVISIBLE);
        verifyingView.setVisibility(INVISIBLE);
        setEnabled(true);
        startBreath();
    }

    /** Stops the breathing; the read succeeded or recording began. */
    public void stopAnimation() {
        if (breathAnimator != null) {
            breathAnimator.cancel();
            breathAnimator = null;
        }
        voiceImageLayout.setScaleX(1f);
        voiceImageLayout.setScaleY(1f);
        // Stopping while not recording counts as a successful read: the verifying view hides and
        // status listeners hear onRecordSuccess.
        if (!recording) {
            verifyingView.setVisibility(INVISIBLE);
            for (StatusListener listener : new ArrayList<>(statusListeners)) {
                listener.onRecordSuccess();
            }
        }
    }

    private void startBreath() {
        if (breathAnimator != null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(voiceImageLayout, "scaleX", 1f, 1.08f);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(600L);
        // One animator drives both axes: scaleY copies scaleX, from 1 to 1.08 and back every 600
        // ms.
        animator.addUpdateListener(a -> voiceImageLayout.setScaleY((Float) a.getAnimatedValue()));
        breathAnimator = animator;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, breathing starts again only through reset or resetState.
        if (breathAnimator != null) {
            breathAnimator.cancel();
            breathAnimator = null;
        }
        for (StatusListener listener : new ArrayList<>(statusListeners)) {
            listener.stop();
        }
    }
}
