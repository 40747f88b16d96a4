package app.voice.ui.listener;

import android.view.ViewGroup;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperGuideActivity;

/**
 * The guide video is ready: its frame takes the height that the video's ratio gives, as the
 * guide does at once for a player that could already play.
 */
public class PaperGuidePlayListener implements IAudioListener {

    public final SpeechVoiceReadPaperGuideActivity activity;

    public PaperGuidePlayListener(SpeechVoiceReadPaperGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playReady() {
        float ratio = activity.videoPlayer.getAspectRatio();
        // A zero, negative or NaN ratio means no usable video size, and the frame keeps its
        // height.
        if (ratio <= 0.0F || Float.isNaN(ratio)) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = activity.ratioFrame.getLayoutParams();
        // A width that is not fixed (0 or a negative match or wrap value) keeps the height; for
        // example, width 1080 and ratio 0.5625 give height 607.
        if (layoutParams.width > 0) {
            layoutParams.height = (int) (layoutParams.width * ratio);
        }
        activity.ratioFrame.setLayoutParams(layoutParams);
    }

    @Override
    public void playEnd(int reason) {
        // The guide video repeats, so an end only comes from an error; the guide stays with its
        // buttons and countdown.
        if (reason != 0) {
            activity.ratioFrame.setVisibility(android.view.View.GONE);
        }
    }
}
