package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.live.room.SimpleCallback;

/** Shows the seconds left ("3s") and tells its listener when they run out. */
public class CountDownTextView extends AppCompatTextView {
    private SimpleCallback onCountDownListener;
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownListener(SimpleCallback listener) {
        this.onCountDownListener = listener;
    }

    /**
     * Counts down from seconds; format shows the seconds left (default "%ds"). When done the text
     * is cleared and the listener runs.
     */
    public void startCountDown(int seconds, String format) {
        // format must take one int; null shows "3s" for 3.
        final String textFormat = format == null ? "%ds" : format;
        // Restarting cancels the old timer, so its onFinish cannot clear the text or run the
        // listener.
        if (timer != null) {
            timer.cancel();
        }
        setText(String.format(textFormat, seconds));
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 2400 ms left shows the seconds as 3.
                setText(String.format(textFormat, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                timer = null;
                // The text is cleared before the listener runs, so the listener may set new text.
                setText("");
                if (onCountDownListener != null) {
                    onCountDownListener.execute();
                }
            }
        };
        timer.start();
    }

    /** Stops the countdown where it is; the listener does not run. */
    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A countdown cut short by detaching never runs the listener.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
