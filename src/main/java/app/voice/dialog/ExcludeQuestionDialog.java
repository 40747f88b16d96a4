/*
 * Base for a full-screen dialog built from one DuplicatesExcludeQuestion. The constructor fixes
 * the order of setup: first the layout from layoutId, then bindViews to find the question text and
 * close button, then showCloseButton to fill the text, report a view and decide when the close
 * button appears. Subclasses pass the picked answer to submitAnswer. That method reports the
 * click, may store a preference flag, posts the answer with logId and tagId, then dismisses the
 * dialog and shows a thank-you toast.
 */
package app.voice.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

import app.common.MapBuilder;
import app.net.SimpleApiCallback;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.util.AppUtils;
import app.util.ThrottledClickListener;

import java.util.HashMap;

public abstract class ExcludeQuestionDialog extends BaseDialog {
    public String logId;// 日志id
    public String tagId;
    public DuplicatesExcludeQuestion question;
    public Context context;
    public View closeView;
    public TextView questionView;

    public ExcludeQuestionDialog(@NonNull Context context, String logId, String tagId, DuplicatesExcludeQuestion question) {
        super(context, R.style.xlx_voice_dialog);
        this.logId = logId;
        this.tagId = tagId;
        this.context = context;
        this.question = question;
        // layoutId, bindViews and showCloseButton all run inside this constructor, before any
        // subclass field initialisers. Overrides must therefore not rely on subclass fields that
        // have initialisers.
        setContentView(layoutId());
        setCancelable(false);
        bindViews();
        showCloseButton();
    }

    public abstract int layoutId();

    public void submitAnswer(DuplicatesExcludeQuestionAnswers data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("question_key", data.getKey());
        map.put("question_key_text", data.getText());
        map.put("question", question.getQuestion());
        ReportRepository.reportWithData("exclude_question_click", map);
        // Only key 1 stores duplicates_exclude_question as true. Other keys leave any earlier
        // stored value unchanged.
        if (data.getKey() == 1) {
            SharedPreferences.Editor editor = AppUtils.getPrefs().edit();
            editor.putBoolean("duplicates_exclude_question", true);
            editor.apply();
        }

        int key = data.getKey();
        AdRepository adRepository = AdRepository.AdRepositoryHolder.instance;
        // The answer key is sent a second time as historyInstall, next to logId and tagId. The
        // request is enqueued with a SimpleApiCallback, and the dialog closes without waiting for
        // the response.
        HashMap params = MapBuilder.mapOf("logId", logId, "tagId", tagId);
        params.put("historyInstall", key);

        adRepository.adService.submitExcludeAnswer(adRepository.buildParams(params)).enqueue(new SimpleApiCallback<>());
        dismiss();
        AppUtils.showToast("感谢您的参与~~");
    }

    public void showCloseButton() {
        // Any failure here, such as a view that was not found, is swallowed so construction still
        // completes.
        try {
            questionView.setText(question.getQuestion());
            ReportRepository.reportSimple("exclude_question_view");

            // With closeType 1, the close button appears at once if closeShowTime is 0 or less.
            // Otherwise ShowViewRunnable reveals it on the main thread later; for example, 3 gives
            // a 3000 ms delay. Any other closeType sets it INVISIBLE, so it keeps its space but
            // cannot be seen.
            if (question.getCloseType() == 1) {
                if (question.getCloseShowTime() > 0) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new ShowViewRunnable(this), question.getCloseShowTime() * 1000);
                } else {
                    closeView.setVisibility(View.VISIBLE);
                }
            } else {
                closeView.setVisibility(View.INVISIBLE);
            }
        } catch (Throwable e) {
        }
    }

    public void bindViews() {
        questionView = findViewById(R.id.xlx_voice_tv_question);
        closeView = findViewById(R.id.xlx_voice_iv_back);
        // Closing reports a close click and dismisses the dialog without submitting any answer.
        closeView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                ReportRepository.reportSimple("exclude_question_close_click");
                ExcludeQuestionDialog.this.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        try {
            super.show();
            // The attributes are changed after super.show so the window already exists.
            // MATCH_PARENT in both directions makes the dialog fill its window area, and any error
            // during show is swallowed.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attributes);
        } catch (Throwable e) {
        }
    }
}
