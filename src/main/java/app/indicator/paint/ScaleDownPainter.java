/*
 * Painter that only carries the base paint, options and stroke paint, adding no state or drawing.
 */
package app.indicator.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.view.state.IndicatorOptions;

public class ScaleDownPainter extends BasePaintDrawer {

    public ScaleDownPainter(@NonNull Paint paint, @NonNull IndicatorOptions config) {
        super(paint, config);
    }

}
