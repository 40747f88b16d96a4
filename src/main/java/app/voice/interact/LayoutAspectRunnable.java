/*
 * Sizes the landing web view to the ad's aspect ratio: height becomes ratio times the current
 * width, truncated. For example, 0.5625 × 1080 gives 607. Width is read when the task runs, so a
 * run before layout yields height 0.
 */
package app.voice.interact;

import android.view.ViewGroup;

import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractLandingH5Activity;

/**
 * 设置视频内容比例
 */
public class LayoutAspectRunnable implements Runnable {

    public final SpeechVoiceInteractLandingH5Activity activity;

    public LayoutAspectRunnable(SpeechVoiceInteractLandingH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = activity.webView.getLayoutParams();
        params.height = (int) (activity.overPageResult.getAspectRatio() * activity.webView.getWidth());
        activity.webView.setLayoutParams(params);
    }
}
