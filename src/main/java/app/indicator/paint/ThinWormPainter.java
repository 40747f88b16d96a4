/*
 * Like ColorPainter, but for a Range3 value. The bar's thickness comes from the value's step
 * rather than the radius. The circle and the bar's corner radius still use the options' radius.
 */
package app.indicator.paint;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.callback.VoiceListener;
import c.i.a.model.Range3;
import app.view.state.IndicatorOptions;
import app.view.state.Orientation;

public class ThinWormPainter extends ColorPainter {
    public ThinWormPainter(@NonNull Paint paint, @NonNull IndicatorOptions config) {
        super(paint, config);
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull VoiceListener value, int position, int coordinateY) {
        // Only Range3 values draw; any other type, Span2 included, is ignored.
        if (!(value instanceof Range3)) {
            return;
        }

        Range3 item = (Range3) value;
        int coordinateXFrom = item.from;
        int coordinateXTo = item.to;
        // Half the step is the bar's half-thickness, and integer division drops odd remainders:
        // step 7 gives 3, so the bar is 6 px thick.
        int stepRadio = item.step / 2;

        int radius = config.radius;
        int unselectedColor = config.unselectedColor;
        int selectedColor = config.selectedColor;

        // Same axis choice as ColorPainter, with stepRadio in place of radius for the cross-axis
        // extent.
        if (config.getOrientation() == Orientation.HORIZONTAL) {
            rect.left = coordinateXFrom;
            rect.right = coordinateXTo;
            rect.top = coordinateY - stepRadio;
            rect.bottom = coordinateY + stepRadio;
        } else {
            rect.left = position - stepRadio;
            rect.right = position + stepRadio;
            rect.top = coordinateXFrom;
            rect.bottom = coordinateXTo;
        }

        paint.setColor(unselectedColor);
        canvas.drawCircle(position, coordinateY, radius, paint);

        paint.setColor(selectedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }


}
