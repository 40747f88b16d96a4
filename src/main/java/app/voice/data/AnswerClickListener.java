/*
 * Handles a tap on one answer row of an interactive video question: it reports whether the chosen
 * answer is correct, hands the answer to the video activity, then closes the question dialog. It
 * reaches the dialog through the adapter's host, which it casts to ProxyDialogListener, so a host
 * of any other type throws ClassCastException. With no host set, the tap does nothing.
 */
package app.voice.data;

import android.view.View;

import app.network2.AdRepository;
import app.ui.interact.InteractActivityCallback;
import app.common.MapBuilder;
import app.util.ThrottledClickListener;
import app.voice.dialog.InteractVideoQuestionDialog;
import app.voice.dialog.ProxyDialogListener;

import com.meltara.speech.voicereadsdk.bean.resp.InteractVideoQuestionAnswer;
import com.meltara.speech.voicereadsdk.ui.activity.interact.VideoInteractActivity;

import java.util.HashMap;

public class AnswerClickListener extends ThrottledClickListener {
    public final InteractAnswerAdapter adapter;
    public final InteractVideoQuestionAnswer answer;

    public AnswerClickListener(InteractAnswerAdapter adapter, InteractVideoQuestionAnswer answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override
    public void onThrottledClick(View v) {
        InteractAnswerAdapter.DialogHost dialogHost = adapter.host;
        if (dialogHost != null) {
            final ProxyDialogListener proxyListener = (ProxyDialogListener) dialogHost;
            final InteractVideoQuestionAnswer data = answer;
            InteractVideoQuestionDialog dialog = proxyListener.owner;

            String logId = dialog.videoId;
            // Correct answers are sent as "1" and wrong ones as "2"; the parentheses make the
            // number, not the boolean, the thing turned into text.
            String result = (data.isCorrect() ? 1 : 2) + "";

            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            HashMap params = MapBuilder.mapOf("logId", logId, "answerResult", result);
            MapBuilder.enqueue(repository.adService.videoQuestionResult(repository.buildParams(params)));

            InteractVideoQuestionDialog.InteractVideoCallback listener = dialog.listener;
            // Seconds become milliseconds in long arithmetic, so a jump of 5 becomes 5000.
            long getNextVideoDuration = dialog.question.getQuestionSuccessJumpSecond() * 1000L;
            // The dialog's listener must be an InteractActivityCallback for this cast to succeed;
            // the dialog is dismissed only after the answer has been dispatched.
            VideoInteractActivity.dispatchAnswer(((InteractActivityCallback) listener).activity, data, getNextVideoDuration);
            dialog.dismiss();
        }
    }
}
