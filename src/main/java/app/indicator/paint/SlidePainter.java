/*
 * Painter that shadows the base strokePaint with its own anti-aliased stroke paint; unlike
 * ScalePainter it sets no width, so Paint's default applies.
 */
package app.indicator.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.view.state.IndicatorOptions;

public class SlidePainter extends BasePaintDrawer {

    public Paint strokePaint;


    public SlidePainter(@NonNull Paint paint, @NonNull IndicatorOptions config) {
        super(paint, config);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

}
