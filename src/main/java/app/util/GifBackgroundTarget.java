package app.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that sets a gif as a view background and plays it in a loop.
 */
public class GifBackgroundTarget extends CustomTarget<GifDrawable> {

    public final View view;

    public GifBackgroundTarget(View view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
        view.setBackground(resource);
        // The loop count is set before start, so playback loops forever rather than following the
        // file's count.
        resource.setLoopCount(GifDrawable.LOOP_FOREVER);
        resource.start();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
