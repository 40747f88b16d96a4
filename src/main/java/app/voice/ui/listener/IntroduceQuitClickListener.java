/*
 * Handles clicks on the quit button of the introduce web-view page. Each click first reports the
 * required draw count. A completed task closes the activity stack through ActivityStackManager.
 * Otherwise a retain dialog is shown whose message states how many draws are still needed for the
 * reward.
 */
package app.voice.ui.listener;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.ThrottledClickListener;
import app.voice.dialog.TaskRetainDialog;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

public class IntroduceQuitClickListener extends ThrottledClickListener {
    public final SpeechVoiceIntroduceWebViewActivity activity;

    public IntroduceQuitClickListener(SpeechVoiceIntroduceWebViewActivity speechVoiceIntroduceWebViewActivity) {
        this.activity = speechVoiceIntroduceWebViewActivity;
    }

    @Override // app.util.ThrottledClickListener
    public void onThrottledClick(View view) {
        // Reported before the branch, so every quit click is counted whether or not the task is
        // done.
        ReportRepository.reportWithData("interact_quit_click", Collections.singletonMap("needTimes", Integer.valueOf(this.activity.advertInteract.getNeedTimes())));
        SpeechVoiceIntroduceWebViewActivity speechVoiceIntroduceWebViewActivity = this.activity;
        // Returns right after finishAll, so no retain dialog is built for a finished task.
        if (speechVoiceIntroduceWebViewActivity.taskCompleted) {
            ActivityStackManager.Holder.INSTANCE.finishAll();
            return;
        }
        TaskRetainDialog taskRetainDialog = new TaskRetainDialog(speechVoiceIntroduceWebViewActivity);
        taskRetainDialog.retainType = 2;
        taskRetainDialog.confirmText.setText("继续去抽奖");
        // The message is built in three parts so that only the remaining count carries the colour
        // and size spans.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("只需再抽奖 ");
        // Remaining draws = needTimes - userTimes, e.g. 5 - 2 gives 3.
        SpannableString spannableString = new SpannableString(String.valueOf(speechVoiceIntroduceWebViewActivity.advertInteract.getNeedTimes() - speechVoiceIntroduceWebViewActivity.userTimes));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the text appended after the number does
        // not take on its styling.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF295B")), 0, spannableString.length(), 33);
        // The dimension resource is resolved to a pixel size for the current screen density before
        // it is used as an absolute size.
        spannableString.setSpan(new AbsoluteSizeSpan(speechVoiceIntroduceWebViewActivity.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_16)), 0, spannableString.length(), 33);
        spannableStringBuilder.append((CharSequence) spannableString);
        spannableStringBuilder.append(" 次，就可获得奖励哦～");
        taskRetainDialog.contentText.setText(spannableStringBuilder);
        taskRetainDialog.show();
    }
}
