/*
 * Shows download progress as a percentage on a TextView and restores the default label on reset or
 * when a package is added. The constructor also sets the view's click listener, and the context
 * and ad results are used only for that. onFinish does nothing.
 */
package app.util;

import android.content.Context;
import android.widget.TextView;

import app.animation.ViewAnimations;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

public class ProgressTextBinder implements AdDownloader.DownloadCallback {

    public TextView textView;
    public ViewAnimations.AnimationHandle animation;
    public final AdDownloader adDownloader;
    public String defaultText;

    public ProgressTextBinder(Context context, TextView textView, AdDownloader adDownloader, String defaultText, OverPageResult overPageResult, SingleAdDetailResult resultBean, ViewAnimations.AnimationHandle animation) {
        this.textView = textView;
        this.adDownloader = adDownloader;
        this.defaultText = defaultText;
        this.animation = animation;

        textView.setOnClickListener(new OverPageClickListener(context, adDownloader, overPageResult, resultBean));
    }

    @Override
    public void onFinish() {}

    @Override
    public void onProgress(int value) {
        // For example, 42 shows "42%". The first update cancels the animation and nulls it, so
        // later updates skip the cancel.
        textView.setText(value + "%");
        if (this.animation != null) {
            this.animation.cancel();
            this.animation = null;
        }
    }

    @Override
    public void onPackageAdded(String packageName) {
        textView.setText(defaultText);
    }

    @Override
    public void onReset() {
        textView.setText(defaultText);
    }
}
