/*
 * Throttled click handler for the download button on the sound page. It opens the landing page
 * with that activity's downloader, over-page result and ad detail.
 */
package c.i.a.overpage;

import android.view.View;

import app.util.AdPageHelper;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;

public class DownloadClickListener extends ThrottledClickListener {

    public final SpeechVoiceSoundFullActivity activity;

    public DownloadClickListener(SpeechVoiceSoundFullActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the event name broadcast_download_click together with the fixed true and false flags.
     */
    @Override
    public void onThrottledClick(View v) {
        // 广播页下载按钮点击
        AdPageHelper.openLandingPage(activity, activity.downloader, activity.overPageResult,
                activity.adDetail, true, false, "broadcast_download_click");
    }
}
