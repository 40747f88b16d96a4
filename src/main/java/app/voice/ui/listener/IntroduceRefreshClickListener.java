/*
 * On a throttled click, clears the refresh state and reloads the introduce page. It then reports
 * the refresh with the activity's needTimes value and turns the action button into a
 * change-lottery button.
 */
package app.voice.ui.listener;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

public class IntroduceRefreshClickListener extends ThrottledClickListener {
    public final SpeechVoiceIntroduceWebViewActivity activity;

    public IntroduceRefreshClickListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        SpeechVoiceIntroduceWebViewActivity.updateRefreshState(activity, false);
        activity.reloadPage();

        ReportRepository.reportWithData(
                "interact_refresh_url_click",
                Collections.singletonMap("needTimes", activity.advertInteract.getNeedTimes())
        );
        activity.actionButton.setText("换个抽奖");
        // After this swap, the next click on the button goes to ChangeLotteryClickListener, not
        // back to this refresh handler.
        activity.actionButton.setOnClickListener(new ChangeLotteryClickListener(activity));
        activity.stateHelper.update(activity.getPageState());
    }
}
