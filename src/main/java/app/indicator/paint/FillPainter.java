/*
 * Painter that only carries the base paint, options and stroke paint, with no drawing of its own.
 */
package app.indicator.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.view.state.IndicatorOptions;

public class FillPainter extends BasePaintDrawer {

    public FillPainter(@NonNull Paint paint, @NonNull IndicatorOptions config) {
        super(paint, config);
    }

}
