package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that lights up character by character while the ad's voice plays (karaoke style): the lit
 * part is painted over the text in the highlight colour with a SRC_IN xfermode.
 */
public class XfermodeTextView extends AppCompatTextView {

    /** Told when the whole text is lit. */
    public interface OnFinishListener {
        void onFinish();
    }

    /** Told when the whole text is lit (subtitle form). */
    public interface Callback {
        void call();
    }

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF5A3C");

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int eachTextTime = 200;
    /** How many characters are lit, with a fraction for the one being lit. */
    private float litChars;
    private ValueAnimator animator;

    public XfermodeTextView(Context context) {
        this(context, null);
    }

    public XfermodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(HIGHLIGHT_COLOR);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /** Milliseconds that each character takes to light up. */
    public void setEachTextTime(int eachTextTime) {
        // The floor of 1 ms keeps the duration above zero for any non-empty text.
        this.eachTextTime = Math.max(1, eachTextTime);
    }

    /** Lights the text from its start; the listener hears when all of it is lit. */
    public void start(final OnFinishListener listener) {
        // Cancelling the old run sets that run's own canceled flag, so its listener never reports
        // a finish.
        if (animator != null) {
            animator.cancel();
        }
        // Empty text gives a zero-length run that ends at once with nothing lit.
        int length = getText().length();
        animator = ValueAnimator.ofFloat(0f, length);
        // Linear timing: 10 characters at 200 ms take 2000 ms.
        animator.setDuration((long) length * eachTextTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            litChars = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each run has its own flag. Android calls onAnimationEnd after onAnimationCancel too,
            // and only this flag tells them apart.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && listener != null) {
                    listener.onFinish();
                }
            }
        });
        animator.start();
    }

    /** As start, for subtitle callbacks. */
    public void startPlay(final Callback callback) {
        start(callback::call);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // The text draws plainly until layout exists and lighting has begun.
        if (layout == null || litChars <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The offscreen layer limits SRC_IN to this view's own glyph pixels, so the highlight
        // never tints what lies behind the view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        int lit = (int) litChars;
        int left = getCompoundPaddingLeft();
        int top = getExtendedPaddingTop();
        for (int line = 0; line < layout.getLineCount(); line++) {
            int start = layout.getLineStart(line);
            // Lines that begin after the last lit character have nothing lit.
            if (start > lit) {
                break;
            }
            int end = layout.getLineEnd(line);
            float right;
            if (lit >= end) {
                right = layout.getLineRight(line);
            } else {
                // The partly lit character is filled by its fraction. Example: litChars 3.4, with
                // character 3 spanning x 30 to 40, gives a right edge of 34.
                float x0 = layout.getPrimaryHorizontal(lit);
                float x1 = lit + 1 < end ? layout.getPrimaryHorizontal(lit + 1) : layout.getLineRight(line);
                right = x0 + (x1 - x0) * (litChars - lit);
            }
            // Layout coordinates start at the text area, so compound padding and the extended top
            // padding are added.
            canvas.drawRect(left + layout.getLineLeft(line), top + layout.getLineTop(line),
                    left + right, top + layout.getLineBottom(line), maskPaint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
