/*
 * Opens the landing page for the fuzzy popup on a throttled click, handing over the activity's
 * downloader, over-page result and ad detail with automatic download turned off.
 */
package app.voice.ui.listener;

import android.view.View;

import app.util.AdPageHelper;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;

public class FuzzyLandingClickListener extends ThrottledClickListener {

    public final SpeechVoicePopupFuzzyLandingActivity activity;

    public FuzzyLandingClickListener(SpeechVoicePopupFuzzyLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        // Passes the over-page result, which may not be loaded yet.
        AdPageHelper.openLandingPageNoAutoDownload(activity, activity.downloader, activity.overPageResult, activity.adDetail);
    }
}
