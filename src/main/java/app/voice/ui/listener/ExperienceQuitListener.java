package app.voice.ui.listener;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

/**
 * Quit from the ask dialog: report, release the screen lock, then close the whole ad.
 */
public class ExperienceQuitListener extends ThrottledClickListener {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public ExperienceQuitListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        ReportRepository.reportSimple("experience_ask_quit_click");
        // The page's audio is released before the ad stack closes, so it stops with the ad.
        activity.mediaPlayer.release(activity);
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }
}
