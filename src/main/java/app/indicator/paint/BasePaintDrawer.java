/*
 * Base for the indicator painters: holds the fill paint and options they draw with, plus an
 * anti-aliased stroke-style paint that subclasses may style further.
 */
package app.indicator.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.view.state.IndicatorOptions;

public class BasePaintDrawer {
    public Paint paint;
    public IndicatorOptions config;

    /** Outline paint for the unselected dots of the FILL style. */
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BasePaintDrawer(@NonNull Paint paint, @NonNull IndicatorOptions config) {
        this.paint = paint;
        this.config = config;
        strokePaint.setStyle(Paint.Style.STROKE);
    }
}
