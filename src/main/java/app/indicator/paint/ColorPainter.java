/*
 * Draws one indicator step for a Span2 value. It first draws a circle in the unselected colour at
 * the dot centre, then a rounded bar in the selected colour between the value's from and to. The
 * bar rectangle is a field reused on every call, and ThinWormPainter fills it too.
 */
package app.indicator.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.callback.VoiceListener;
import c.i.a.model.Span2;
import app.view.state.IndicatorOptions;
import app.view.state.Orientation;

public class ColorPainter extends BasePaintDrawer {

    public RectF rect = new RectF();

    public ColorPainter(@NonNull Paint paint, @NonNull IndicatorOptions config) {
        super(paint, config);
    }

    public void draw(@NonNull Canvas canvas, @NonNull VoiceListener value, int position, int coordinateY) {
        // Any other value type draws nothing.
        if (!(value instanceof Span2)) {
            return;
        }

        Span2 item = (Span2) value;
        int coordinateXFrom = item.from;
        int coordinateXTo = item.to;

        int radius = config.radius;
        int unselectedColor = config.unselectedColor;
        int selectedColor = config.selectedColor;

        // Horizontal: from/to are x bounds and the bar is 2·radius tall around coordinateY, e.g.
        // from 10, to 50, radius 8, y 20 gives (10,12)-(50,28); vertical: from/to become y bounds
        // centred on x = position.
        if (config.getOrientation() == Orientation.HORIZONTAL) {
            rect.left = coordinateXFrom;
            rect.right = coordinateXTo;
            rect.top = coordinateY - radius;
            rect.bottom = coordinateY + radius;
        } else {
            rect.left = position - radius;
            rect.right = position + radius;
            rect.top = coordinateXFrom;
            rect.bottom = coordinateXTo;
        }

        paint.setColor(unselectedColor);
        canvas.drawCircle(position, coordinateY, radius, paint);

        paint.setColor(selectedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
