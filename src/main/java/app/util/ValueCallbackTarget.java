package app.util;

import android.graphics.drawable.Drawable;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target passing the loaded drawable to a ValueCallback.
 */
public class ValueCallbackTarget extends CustomTarget<Drawable> {

    public final ValueCallback callback;

    public ValueCallbackTarget(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Called only on success; on failure the callback is never invoked.
        callback.onReceiveValue(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

}
