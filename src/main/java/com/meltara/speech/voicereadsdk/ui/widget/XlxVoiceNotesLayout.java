package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Music notes that keep rising from the corner of a mall video while it plays with sound. */
public class XlxVoiceNotesLayout extends FrameLayout {
    /**
     * Symbols are used in turn, one per emitted note.
     */
    private static final String[] NOTES = {"\u266A", "\u266B"};
    private int count;

    public XlxVoiceNotesLayout(Context context) {
        super(context);
    }

    public XlxVoiceNotesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sends up a note every 600 ms while the layout is shown. */
    public void startNotesAnimation() {
        // Removing first keeps repeated calls from running two emitter chains, which would double
        // the note rate.
        removeCallbacks(emitter);
        post(emitter);
    }

    private final Runnable emitter = new Runnable() {
        @Override
        public void run() {
            // The chain stops itself once the layout is hidden or detached; startNotesAnimation
            // must be called again to resume.
            if (getVisibility() != VISIBLE || !isAttachedToWindow()) {
                return;
            }
            emitNote();
            postDelayed(this, 600L);
        }
    };

    private void emitNote() {
        final TextView note = new TextView(getContext());
        note.setText(NOTES[count++ % NOTES.length]);
        note.setTextColor(Color.WHITE);
        note.setTextSize(14);
        addView(note, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        // The rise distance is the layout's size at emission time, so at zero size, before layout,
        // a note fades where it appears.
        float height = getHeight();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(note, "translationY", 0f, -height),
                ObjectAnimator.ofFloat(note, "translationX", 0f, -getWidth() / 2f),
                ObjectAnimator.ofFloat(note, "alpha", 1f, 0f));
        set.setDuration(1800L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each note removes itself when its animation ends, so with 1800 ms notes emitted
                // every 600 ms about three exist at once.
                removeView(note);
            }
        });
        set.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(emitter);
    }
}
