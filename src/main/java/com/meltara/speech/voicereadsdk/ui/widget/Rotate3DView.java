package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Card with a front (child 0) and a back (child 1) that flip around the Y axis; the camera is set
 * far enough away that the flip does not cut off. The back starts invisible but laid out, so
 * its flip-in can draw it.
 */
public class Rotate3DView extends FrameLayout {
    public Rotate3DView(Context context) {
        super(context);
    }

    public Rotate3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            // Only the second child is hidden; any further children are left as they are.
            getChildAt(1).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The distance is 16 times the longer side, e.g. 6400 for a 300x400 card.
        setCameraDistance(Math.max(w, h) * 16f);
    }
}
