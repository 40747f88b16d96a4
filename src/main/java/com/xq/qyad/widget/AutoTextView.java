package com.xq.qyad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text that scrolls sideways (marquee) when it is longer than the view, without needing
 * focus.
 */
public class AutoTextView extends AppCompatTextView {

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // Being selected is what starts the marquee.
        setSelected(true);
    }

    /**
     * Always reporting focus keeps the marquee running even while another view holds the real
     * focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
