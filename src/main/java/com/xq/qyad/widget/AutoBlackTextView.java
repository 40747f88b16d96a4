package com.xq.qyad.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The scrolling one-line tip in black text, for light backgrounds.
 */
public class AutoBlackTextView extends AutoTextView {

    public AutoBlackTextView(Context context) {
        this(context, null);
    }

    public AutoBlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the parent constructor, so it overrides any textColor given in XML.
        setTextColor(Color.BLACK);
    }
}
