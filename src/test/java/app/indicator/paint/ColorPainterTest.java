package app.indicator.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.callback.VoiceListener;
import app.view.state.IndicatorOptions;
import app.view.state.Orientation;
import c.i.a.model.Range3;
import c.i.a.model.Span2;

/**
 * The moving bar of the COLOR and THIN_WORM indicator styles: a dot in the unselected colour with
 * the selected bar over the span, laid along the orientation, checked on the pixels of a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPainterTest {

    private static IndicatorOptions options(Orientation orientation) {
        IndicatorOptions options = new IndicatorOptions();
        // Radius 4 is the dot's size and half the COLOR bar's thickness, e.g. a bar from y 6 to 14
        // on row 10.
        options.radius = 4;
        options.selectedColor = Color.RED;
        options.unselectedColor = Color.BLUE;
        options.orientation = orientation;
        return options;
    }

    /**
     * Generic so a Range3 keeps its type and can still have its step set.
     */
    private static <T extends Span2> T span(T value, int from, int to) {
        value.from = from;
        value.to = to;
        return value;
    }

    /**
     * True only if no pixel was touched.
     */
    private static boolean blank(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void horizontalBarRunsAlongXAroundTheRowAndTheDotStaysAtItsPosition() {
        Bitmap bitmap = Bitmap.createBitmap(64, 20, Bitmap.Config.ARGB_8888);
        new ColorPainter(new Paint(), options(Orientation.HORIZONTAL))
                .draw(new Canvas(bitmap), span(new Span2(), 4, 36), 50, 10);
        assertEquals(Color.RED, bitmap.getPixel(20, 10));
        assertEquals(Color.RED, bitmap.getPixel(20, 7));
        // y 3 is 7 px from the row, past the half-thickness of 4.
        assertEquals(0, bitmap.getPixel(20, 3));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 10));
    }

    @Test
    public void verticalBarRunsAlongYAtThePosition() {
        Bitmap bitmap = Bitmap.createBitmap(20, 64, Bitmap.Config.ARGB_8888);
        new ColorPainter(new Paint(), options(Orientation.VERTICAL))
                .draw(new Canvas(bitmap), span(new Span2(), 4, 36), 10, 50);
        assertEquals(Color.RED, bitmap.getPixel(10, 20));
        // x 3 is 7 px from the column, past the half-thickness of 4.
        assertEquals(0, bitmap.getPixel(3, 20));
        assertEquals(Color.BLUE, bitmap.getPixel(10, 50));
    }

    @Test
    public void thinWormBarIsAsThickAsTheStepWhileTheDotKeepsTheRadius() {
        Bitmap bitmap = Bitmap.createBitmap(64, 20, Bitmap.Config.ARGB_8888);
        Range3 range = span(new Range3(), 4, 36);
        range.step = 4;
        new ThinWormPainter(new Paint(), options(Orientation.HORIZONTAL))
                .draw(new Canvas(bitmap), range, 50, 10);
        // bar from y 8 to 12, where the COLOR bar would reach from 6 to 14
        assertEquals(Color.RED, bitmap.getPixel(20, 10));
        // y 7 is 3 px from the row: inside a COLOR bar, outside this thinner one.
        assertEquals(0, bitmap.getPixel(20, 7));
        // The dot keeps radius 4, so it still reaches y 7.
        assertEquals(Color.BLUE, bitmap.getPixel(50, 7));
    }

    @Test
    public void valuesWithoutTheirSpanTypeDrawNothing() {
        Bitmap bitmap = Bitmap.createBitmap(64, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Neither value has the span type its painter needs: an anonymous VoiceListener is no span
        // at all, and a plain Span2 lacks the step the thin worm painter needs.
        new ColorPainter(new Paint(), options(Orientation.HORIZONTAL)).draw(canvas, new VoiceListener() { }, 50, 10);
        new ThinWormPainter(new Paint(), options(Orientation.HORIZONTAL)).draw(canvas, span(new Span2(), 4, 36), 50, 10);
        assertTrue(blank(bitmap));
    }
}
