/*
 * Painter that shadows the base strokePaint with its own anti-aliased stroke paint; its width is
 * read from the options' strokeWidth once, when the painter is built.
 */
package app.indicator.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.view.state.IndicatorOptions;

public class ScalePainter extends BasePaintDrawer {

    public Paint strokePaint;

    public ScalePainter(@NonNull Paint paint, @NonNull IndicatorOptions config) {
        super(paint, config);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(config.strokeWidth);
    }

}
