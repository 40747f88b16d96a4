package app.voice.ui.listener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

/**
 * Shows the introduce page's draw hint again, a while after a draw that gave no reward.
 */
public class ShowViewRunnable implements Runnable {
    public final SpeechVoiceIntroduceWebViewActivity activity;

    public ShowViewRunnable(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The page is passed to a static call, so this runnable holds the activity until it runs.
        SpeechVoiceIntroduceWebViewActivity.updateRefreshState(activity, true);
    }
}
