package com.meltara.speech.voicereadsdk.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;

/** Loads the pictures of the voice-ad screens (Glide in this app); AdLogger.getImageLoader() hands it out. */
public interface IVoiceImageLoad {
    void loadImage(Context context, String src, ImageView imageView);

    void loadImage(Context context, String src, ImageView imageView, int holderId);

    void loadImage(Context context, int picResId, ImageView imageView);

    /** Fetches the picture into the cache only. */
    void loadImage(Context context, String src);

    void loadImage(Context context, String src, ValueCallback<Drawable> callback);

    /**
     * For animated images.
     */
    void loadGifImage(Context context, String src, ImageView imageView);

    void loadGifImage(Context context, int picResId, ImageView imageView);

    void loadBlurImage(Context context, String src, float blurLevel, ImageView imageView);

    void loadBlurImage(Context context, int resId, float blurLevel, ImageView imageView);

    /**
     * Loads into the view's background rather than into an ImageView.
     */
    void loadBackgroundImage(Context context, String src, View view);
}
