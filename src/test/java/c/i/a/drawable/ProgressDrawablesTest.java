package c.i.a.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The download button's backgrounds: the progress mask dims only the part past the progress and
 * only where the button has pixels; the scale animation leaves the mask out and shows a fading,
 * larger copy while it runs. Checked on the pixels of a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressDrawablesTest {

    private static Bitmap draw(Drawable drawable, int width, int height) {
        // A new ARGB_8888 bitmap is fully transparent, so a pixel of 0 means nothing was drawn
        // there.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void maskDimsOnlyPastTheProgressAndOnlyOverTheButton() {
        // button 60 wide, mask 100 wide, progress 50: dimmed from x 50 to the button's end at 60
        ProgressMaskDrawable mask = new ProgressMaskDrawable(new ColorDrawable(Color.WHITE), 100, 20);
        // The bounds (60 wide) are narrower than the mask's own width (100), so the dim band runs
        // only from x 50 to 60.
        mask.setBounds(0, 0, 60, 20);
        Bitmap bitmap = draw(mask, 100, 20);
        assertEquals(Color.WHITE, bitmap.getPixel(25, 10));
        int dimmed = bitmap.getPixel(55, 10);
        assertEquals(255, Color.alpha(dimmed));
        // Still opaque but darker than the white button, which is how dimming shows.
        assertTrue(Color.red(dimmed) < 230);
        // Past the button's bounds the mask draws nothing, even within its own width.
        assertEquals(0, bitmap.getPixel(80, 10));
    }

    @Test
    public void scaleAnimationDrawsTheButtonWithoutItsProgressMask() {
        ProgressMaskDrawable mask = new ProgressMaskDrawable(new ColorDrawable(Color.WHITE), 100, 100);
        mask.progress = 0;
        ScaleAnimDrawable scale = new ScaleAnimDrawable(mask, 100, 100);
        // An animProgress of 1 is the end of the animation: the copy is gone.
        scale.animProgress = 1;
        scale.setBounds(0, 0, 100, 100);
        Bitmap bitmap = draw(scale, 100, 100);
        assertEquals(Color.WHITE, bitmap.getPixel(50, 50));
        // done animating: no larger copy outside the 0.8 scale (10..90)
        assertEquals(0, bitmap.getPixel(7, 50));
    }

    @Test
    public void whileAnimatingAFadingLargerCopyShowsAroundTheButton() {
        // the button is drawn at 0.8 about (50, 50), covering 10..90; halfway through, the copy
        // is at 0.9 (5..95) with alpha 102 / 2
        ScaleAnimDrawable scale = new ScaleAnimDrawable(new ColorDrawable(Color.WHITE), 100, 100);
        scale.setBounds(0, 0, 100, 100);
        scale.animProgress = 0.5f;
        Bitmap running = draw(scale, 100, 100);
        // Half of 102 is 51, with a delta of 1 for rounding.
        assertEquals(51, Color.alpha(running.getPixel(7, 50)), 1);
        assertEquals(Color.WHITE, running.getPixel(50, 50));
    }
}
