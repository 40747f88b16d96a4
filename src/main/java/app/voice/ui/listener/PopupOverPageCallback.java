/*
 * Handles a successful over-page request for the popup landing screen: the result is kept on the
 * activity, put into its intent under over_page_data, and the over page is shown.
 */
package app.voice.ui.listener;

import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;

public class PopupOverPageCallback extends ApiCallback {
    public final SpeechVoicePopupFuzzyLandingActivity activity;

    public PopupOverPageCallback(SpeechVoicePopupFuzzyLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        OverPageResult result = (OverPageResult) data;
        this.activity.overPageResult = result;
        this.activity.getIntent().putExtra("over_page_data", result);
        this.activity.showOverPage();
    }
}
