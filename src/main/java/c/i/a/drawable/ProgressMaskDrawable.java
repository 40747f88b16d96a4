/*
 * Draws a wrapped drawable and darkens the part of a fixed maskWidth by maskHeight rectangle to
 * the right of the progress point with a translucent rounded rect. The mask is composited with
 * SRC_ATOP inside its own layer, so it only shades pixels the wrapped drawable painted.
 */
package c.i.a.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.M)
public class ProgressMaskDrawable extends DrawableWrapper {

    public PorterDuffXfermode porterDuffXfermode;
    public Paint maskPaint;
    public int maskWidth;
    public int maskHeight;
    public RectF maskBounds;
    /**
     * A percentage of the mask width left unshaded from the left edge. 0 shades the whole mask,
     * and 100 leaves an empty clip.
     */
    public int progress = 50;
    /**
     * Defaults to 0, which gives square corners, until set from outside.
     */
    public int cornerRadius;

    public ProgressMaskDrawable(@Nullable Drawable drawable, int maskWidth, int maskHeight) {
        super(drawable);
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A black with alpha 0x33, about one fifth opaque, so the drawable stays visible beneath
        // it.
        maskPaint.setColor(Color.parseColor("#33000000"));
        this.maskWidth = maskWidth;
        this.maskHeight = maskHeight;
        maskBounds =
                new RectF(
                        0,
                        0,
                        maskWidth,
                        maskHeight
                );
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The offscreen layer makes SRC_ATOP compare against only this drawable's pixels rather
        // than whatever is already on the canvas.
        int sc = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        maskPaint.setXfermode(porterDuffXfermode);
        canvas.save();
        // For example, with maskWidth 200 and progress 50, the clip starts at x 100, so the right
        // half is shaded.
        canvas.clipRect(
                maskBounds.left + (maskBounds.right - maskBounds.left) * progress / 100f,
                maskBounds.top,
                maskBounds.right,
                maskBounds.bottom
        );
        canvas.drawRoundRect(maskBounds, cornerRadius, cornerRadius, maskPaint);
        canvas.restore();
        maskPaint.setXfermode(null);
        canvas.restoreToCount(sc);
    }
}
