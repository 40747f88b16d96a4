/*
 * Throttled click handler on the popup white landing page. It opens the landing page without
 * starting an automatic download, passing the activity's download controller, over-page result and
 * ad detail.
 */
package app.voice.ui.listener;

import android.view.View;

import app.util.AdPageHelper;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;

public class PopupWhiteLandingShareClick extends ThrottledClickListener {

    public final SpeechVoicePopupWhiteLandingActivity activity;

    public PopupWhiteLandingShareClick(SpeechVoicePopupWhiteLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        AdPageHelper.openLandingPageNoAutoDownload(activity, activity.downloadController, activity.overPageResult, activity.adDetail);
    }
}
