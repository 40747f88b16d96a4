package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text that marks one range with a thick underline and another with a strike-through line. */
public class XlxVoiceUnderlineTextView extends AppCompatTextView {

    /** Character range [start, end) of the text. */
    public static class Range {
        /**
         * Not checked here. drawRange clamps it to the text and draws nothing when it is empty or
         * reversed.
         */
        public final int start;
        public final int end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Range underLine;
    private Range strikeThru;

    public XlxVoiceUnderlineTextView(Context context) {
        this(context, null);
    }

    public XlxVoiceUnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * null removes the underline.
     */
    public void setUnderLinePoint(Range range) {
        underLine = range;
        invalidate();
    }

    public void setStrikeThruPoint(Range range) {
        strikeThru = range;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        if (underLine != null) {
            // One paint serves both lines, so its colour is set again before each range.
            linePaint.setColor(Color.parseColor("#FF7800"));
            drawRange(canvas, layout, underLine, true);
        }
        if (strikeThru != null) {
            linePaint.setColor(getCurrentTextColor());
            drawRange(canvas, layout, strikeThru, false);
        }
    }

    private void drawRange(Canvas canvas, Layout layout, Range range, boolean under) {
        int length = layout.getText().length();
        // With text length 10, a range (8, 20) draws [8, 10), and (12, 15) draws nothing.
        int start = Math.max(0, Math.min(range.start, length));
        int end = Math.max(start, Math.min(range.end, length));
        if (start == end) {
            return;
        }
        float left = getCompoundPaddingLeft();
        float top = getExtendedPaddingTop();
        // Visits every line the range touches. Lines fully inside the range get a full-width line.
        for (int line = layout.getLineForOffset(start); line <= layout.getLineForOffset(end); line++) {
            int lineStart = Math.max(start, layout.getLineStart(line));
            int lineEnd = Math.min(end, layout.getLineEnd(line));
            if (lineStart >= lineEnd) {
                continue;
            }
            float x0 = layout.getPrimaryHorizontal(lineStart);
            // Where the range reaches the line's end, the line's right edge is used, because the
            // end offset can map to the start of the following line.
            float x1 = lineEnd == layout.getLineEnd(line) ? layout.getLineRight(line) : layout.getPrimaryHorizontal(lineEnd);
            // The underline sits two stroke widths below the baseline (4dp with the 2dp stroke).
            // The strike-through runs through the line's vertical middle.
            float y = under ? layout.getLineBaseline(line) + linePaint.getStrokeWidth() * 2
                    : (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
            // Layout coordinates start at the text area, so the padding is added.
            canvas.drawLine(left + x0, top + y, left + x1, top + y, linePaint);
        }
    }
}
