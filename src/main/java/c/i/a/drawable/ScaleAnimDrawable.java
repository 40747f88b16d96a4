/*
 * Wraps a drawable and draws it at a fixed reduced size, with an expanding, fading copy behind it
 * while animProgress is below 1. A ProgressMaskDrawable passed in is unwrapped, so its mask is not
 * drawn. Scaling pivots on half of the given pivot values.
 */
package c.i.a.drawable;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@SuppressLint("NewApi")
public class ScaleAnimDrawable extends DrawableWrapper {

    public final int pivotX;
    public final int pivotY;
    /**
     * Expected to run from 0 to 1. Values of 1 or more stop the fading copy.
     */
    public float animProgress;
    public float scaleFactor = 1.f;
    public float minScale = 0.8f;
    /**
     * Starting alpha of the fading copy, out of 255.
     */
    public float maxAlpha = 102.f;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public ScaleAnimDrawable(@Nullable Drawable drawable, int pivotX, int pivotY) {
        super(drawable instanceof ProgressMaskDrawable ? ((ProgressMaskDrawable) drawable).getDrawable() : drawable);
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (animProgress < 1) {
            canvas.save();
            // For example, at progress 0.5 the copy is scaled 0.9 and drawn with alpha 51. It
            // grows from minScale toward full size while fading to 0.
            float animScaleFactor = minScale + animProgress * (1 - minScale);
            canvas.scale(animScaleFactor, animScaleFactor, pivotX * 0.5f, pivotY * 0.5f);
            Drawable d = getDrawable();
            // A DownloadedBadgeDrawable is unwrapped so the fading copy shows no badge.
            if (d instanceof DownloadedBadgeDrawable) {
                d = ((DownloadedBadgeDrawable) d).getDrawable();
            }
            d.setAlpha((int) (maxAlpha - animProgress * (maxAlpha - 0)));
            d.draw(canvas);
            // The copy is the same object drawn again below, so its alpha is put back to full
            // first.
            d.setAlpha(255);
            canvas.restore();
        }
        canvas.save();
        // The main image is drawn at scaleFactor times minScale, which is 0.8 with the defaults.
        canvas.scale(scaleFactor * minScale, scaleFactor * minScale, pivotX * 0.5f, pivotY * 0.5f);
        getDrawable().draw(canvas);
        canvas.restore();

    }
}
