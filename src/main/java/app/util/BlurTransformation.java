package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs an image (a background behind a landing page): the bitmap is
 * scaled down, box-blurred three times with the given radius and handed back small; the view
 * scales it up.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "app.util.BlurTransformation";
    /**
     * Sampling factor 4 scales a 1000x800 image down to 250x200, so the blur works on 16 times
     * fewer pixels.
     */
    private static final int SAMPLING = 4;
    public final int radius;

    public BlurTransformation(Context context, float blurLevel) {
        // The radius is at least 1, so a blurLevel of 0.4 (which rounds to 0) still blurs with
        // radius 1. The context is not kept.
        this.radius = Math.max(1, Math.round(blurLevel));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Math.max(1, ...) keeps a source narrower or shorter than 4 pixels at one pixel, because
        // createScaledBitmap rejects a size of zero.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass blurs rows from pixels into buffer, then columns back into pixels, so pixels
        // holds the result after the loop. Three box passes come close to a Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        // The result stays at the reduced size and ignores outWidth and outHeight.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        // createScaledBitmap may hand back the source itself when the size is unchanged (a 1x1
        // source), and that bitmap must not be recycled here.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    /** One box blur pass along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // The first window clamps to the edge, so with radius 2 it sums pixel 0 three times
            // plus pixels 1 and 2.
            for (int i = -radius; i <= radius; i++) {
                int p = src[index(line, Math.min(Math.max(i, 0), length - 1), width, horizontal)];
                a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            // The window spans 2 * radius + 1 pixels: 5 for radius 2. Each channel sum is at most
            // 255 * size, so every average fits in 8 bits.
            int size = radius * 2 + 1;
            for (int i = 0; i < length; i++) {
                dst[index(line, i, width, horizontal)] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                // The window slides by one pixel: it drops the leftmost pixel and adds the next.
                // Clamped indices repeat the edge pixels at both ends.
                int out = src[index(line, Math.max(i - radius, 0), width, horizontal)];
                int in = src[index(line, Math.min(i + radius + 1, length - 1), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the cache key, so blurs with different radii are cached apart.
        // equals and hashCode follow the same fields.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
