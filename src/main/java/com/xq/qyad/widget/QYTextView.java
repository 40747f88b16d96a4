package com.xq.qyad.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's bold label, used for tab and day-status captions.
 */
public class QYTextView extends AppCompatTextView {

    public QYTextView(Context context) {
        this(context, null);
    }

    public QYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the parent constructor, so it replaces any typeface given in XML.
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
