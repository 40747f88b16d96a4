package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

/**
 * The close button of a landing that must wait: it counts the seconds down and only then shows
 * the close picture and takes taps.
 */
public class CountDownCloseImg extends FrameLayout {
    private final ImageView closeImage;
    private final TextView countText;
    private CountDownTimer timer;

    public CountDownCloseImg(Context context) {
        this(context, null);
    }

    public CountDownCloseImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeImage = new ImageView(context);
        closeImage.setImageResource(R.drawable.xlx_voice_close);
        addView(closeImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        countText = new TextView(context);
        countText.setGravity(Gravity.CENTER);
        addView(countText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        countText.setVisibility(GONE);
    }

    /**
     * Waits seconds before the close picture shows. showNumber shows the seconds left (followed by
     * suffix); clickableWhileCounting lets taps through during the wait.
     */
    public void setCountdown(int seconds, final boolean showNumber, boolean clickableWhileCounting, final String suffix) {
        // A new countdown replaces any running one. Without the cancel, the old timer's onFinish
        // would still show the close picture early.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A wait of zero or less shows the close picture at once and enables taps.
        if (seconds <= 0) {
            showClose();
            return;
        }
        // INVISIBLE rather than GONE keeps the image in the layout while it is hidden.
        closeImage.setVisibility(INVISIBLE);
        countText.setVisibility(showNumber ? VISIBLE : GONE);
        countText.setText(seconds + (suffix == null ? "" : suffix));
        // Only the wait can disable taps; showClose always turns them back on.
        setEnabled(clickableWhileCounting);
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up shows whole seconds still to wait: 2400 ms left shows 3, not 2.
                countText.setText((int) Math.ceil(millisUntilFinished / 1000.0) + (suffix == null ? "" : suffix));
            }

            @Override
            public void onFinish() {
                timer = null;
                showClose();
            }
        };
        timer.start();
    }

    private void showClose() {
        countText.setVisibility(GONE);
        closeImage.setVisibility(VISIBLE);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach keeps onFinish from changing a view that has left the window.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
