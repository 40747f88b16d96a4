package app.draw;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.mode.AnimationMode;
import app.view.state.IndicatorOptions;

/**
 * How the page indicator paints one dot: which dots the scale modes shrink, the outlined dots of
 * FILL and the colour of the selected dot, checked on the pixels of a real bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndicatorPainterTest {

    /** Dot 2 of a row drawn at (10, 10) with radius 8, selected dot 0. */
    private static Bitmap drawDot(AnimationMode mode, int index, boolean drawStroke) {
        IndicatorOptions options = new IndicatorOptions();
        options.radius = 8;
        // Shrunken dots draw at 8 * 0.5 = 4 px.
        options.scaleFactor = 0.5f;
        // The stroke shows only on FILL's outlined dots; in the scale checks it only marks the
        // pairing passed as drawStroke.
        options.strokeWidth = 4;
        options.selectedColor = Color.RED;
        options.unselectedColor = Color.BLUE;
        options.selectedPosition = 0;
        options.animationMode = mode;
        IndicatorPainter painter = new IndicatorPainter(options);
        // Compared with selectedPosition 0 to choose between the two colours.
        painter.currentIndex = index;
        painter.centerX = 10;
        painter.centerY = 10;
        // 20 x 20 holds the full radius and the outline out to 10 px from the centre.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        painter.draw(new Canvas(bitmap), drawStroke);
        return bitmap;
    }

    @Test
    public void selectedDotTakesTheSelectedColourAndOthersTheUnselectedOne() {
        assertEquals(Color.RED, drawDot(AnimationMode.NONE, 0, false).getPixel(10, 10));
        assertEquals(Color.BLUE, drawDot(AnimationMode.NONE, 2, false).getPixel(10, 10));
        // full radius: 6 px out from the centre is still inside the dot
        assertEquals(Color.BLUE, drawDot(AnimationMode.NONE, 2, false).getPixel(16, 10));
    }

    @Test
    public void scaleShrinksWithoutStrokeAndScaleDownShrinksWithStroke() {
        // radius 8 * 0.5 = 4: the centre is painted, 6 px out is not
        Bitmap scale = drawDot(AnimationMode.SCALE, 2, false);
        assertEquals(Color.BLUE, scale.getPixel(10, 10));
        // 0 is the fresh bitmap's untouched transparent pixel.
        assertEquals(0, scale.getPixel(16, 10));
        assertEquals(0, drawDot(AnimationMode.SCALE_DOWN, 2, true).getPixel(16, 10));
        // the other pairings keep the full radius
        assertEquals(Color.BLUE, drawDot(AnimationMode.SCALE, 2, true).getPixel(16, 10));
        // SCALE_DOWN shrinks only when drawing with stroke, so here 6 px out is still painted.
        assertEquals(Color.BLUE, drawDot(AnimationMode.SCALE_DOWN, 2, false).getPixel(16, 10));
    }

    @Test
    public void fillOutlinesUnselectedDotsAndFillsTheSelectedOne() {
        // stroke 4 around radius 8 covers 6..10 px from the centre, the middle stays empty
        Bitmap unselected = drawDot(AnimationMode.FILL, 2, false);
        // Outline only, so the centre keeps the fresh bitmap's 0.
        assertEquals(0, unselected.getPixel(10, 10));
        assertEquals(Color.BLUE, unselected.getPixel(17, 10));
        assertEquals(Color.RED, drawDot(AnimationMode.FILL, 0, false).getPixel(10, 10));
    }
}
