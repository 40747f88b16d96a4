package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import com.meltara.speech.voicereadsdk.utils.IVoiceImageLoad;

/**
 * Glide-backed image loader; every call is dropped silently when the context's activity is
 * finishing or destroyed.
 */
public class ImageLoaderImpl implements IVoiceImageLoad {


    @Override
    public void loadBlurImage(Context context, final String src, float blurLevel, final ImageView imageView) {
        // Empty sources are ignored, so the view keeps its current image.
        if (!isContextAlive(context) || TextUtils.isEmpty(src)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, blurLevel)))
                .lock();
        Glide.with(context)
                .load(src)
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public void loadBlurImage(Context context, final int resId, float blurLevel, final ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, blurLevel)))
                .lock();
        Glide.with(context)
                .load(resId)
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, final String src, final ValueCallback<Drawable> callback) {
        if (!isContextAlive(context) || TextUtils.isEmpty(src)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888);
        // Default options set here apply to this RequestManager, which Glide shares per context,
        // not just to this request.
        Glide.with(context).applyDefaultRequestOptions(requestOptions).load(src).into(new ValueCallbackTarget(callback));
    }

    @Override
    public void loadImage(Context context, String src) {
        if (!isContextAlive(context) || TextUtils.isEmpty(src)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888);
        // The loaded bitmap is discarded by the target; only the fetch and cache effect remains.
        Glide.with(context).applyDefaultRequestOptions(requestOptions).asBitmap().load(src).into(new BitmapTarget());
    }

    @Override
    public void loadBackgroundImage(Context context, final String src, View view) {
        // No empty-source check here; a null or empty src goes to Glide as is.
        if (!isContextAlive(context)) {
            return;
        }

        // The gif branch depends only on the URL extension; a gif served under another extension
        // loads as a static background.
        if (TextUtils.equals(MimeTypeMap.getFileExtensionFromUrl(src), "gif")) {
            RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
            Glide.with(context)
                    .asGif()
                    .apply(requestOptions)
                    .load(src).into(new GifBackgroundTarget(view));
        } else {
            Glide.with(context)
                    .load(src)
                    .into(new ViewBackgroundTarget(view));
        }
    }

    @Override
    public void loadGifImage(Context context, String src, ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
        RequestManager requestManager = Glide.with(context);
        // The same ARGB_8888 format is also set per request just after, so the default here only
        // affects later requests on this manager.
        requestManager.applyDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        requestManager
                .asGif()
                .apply(requestOptions)
                .load(src).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int picResId, ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        requestManager
                .asGif()
                .apply(requestOptions)
                .load(picResId).into(imageView);
    }

    @Override
    public void loadImage(Context context, int picResId, ImageView imageView) {
        if (!isContextAlive(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .lock();
        Glide.with(context)
                .load(picResId)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String src, ImageView imageView) {
        if (!isContextAlive(context) || TextUtils.isEmpty(src)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .lock();
        Glide.with(context)
                .load(src)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String src, ImageView imageView, int holderId) {
        if (!isContextAlive(context) || TextUtils.isEmpty(src)) {
            return;
        }

        // The placeholder resource also serves as the error image.
        RequestOptions options = new RequestOptions()
                .placeholder(holderId)
                .error(holderId)
                .dontAnimate()
                .lock();
        RequestManager requestManager = Glide.with(context);
        requestManager.applyDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        requestManager
                .load(src)
                .apply(options)
                .into(imageView);
    }

    /**
     * Walks the ContextWrapper chain to the first Activity; non-activity contexts such as the
     * application count as alive.
     */
    public final boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }

        for (Context tmp = context; tmp != null; tmp = ((ContextWrapper) tmp).getBaseContext()) {
            if (tmp instanceof Activity) {
                return !((Activity) tmp).isDestroyed() && !((Activity) tmp).isFinishing();
            }

            // Stops at the first context that is not a wrapper, which would fail the cast in the
            // loop step.
            if (!(tmp instanceof ContextWrapper)) {
                break;
            }
        }

        return true;
    }

}
