/*
 * Full-screen, non-cancelable, undimmed dialog that shows one interactive video question with its
 * answers in a vertical list. The constructor fills in the question and tips and builds an
 * InteractAnswerAdapter whose host is a ProxyDialogListener wrapping this dialog. The back button
 * closes the dialog through DismissClickListener. dismiss() also stops the adapter's guide image
 * animation and drops the reference.
 */
package app.voice.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AdLogger;
import app.ui.decoration.GridSpaceDecoration;
import app.voice.data.InteractAnswerAdapter;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.InteractVideoQuestion;

public class InteractVideoQuestionDialog extends BaseDialog {

    public Context context;
    public String videoId;
    /**
     * Stored as given. The InteractVideoCallback interface below declares no methods.
     */
    public InteractVideoCallback listener;
    public InteractVideoQuestion question;

    public TextView tipsText;
    public RecyclerView answerList;
    public TextView questionText;
    public View backButton;
    public InteractAnswerAdapter answerAdapter;

    public InteractVideoQuestionDialog(@NonNull Context context, String videoId, InteractVideoQuestion question, InteractVideoCallback listener) {
        super(context, R.style.xlx_voice_dialog);
        this.context = context;
        this.videoId = videoId;
        this.listener = listener;
        this.question = question;

        setContentView(R.layout.xlx_voice_dialog_interact_video_question);
        setCancelable(false);
        // A dim amount of 0 leaves the screen behind fully visible.
        getWindow().setDimAmount(0);

        tipsText = findViewById(R.id.xlx_voice_tv_tips);
        answerList = findViewById(R.id.xlx_voice_rv_question);
        questionText = findViewById(R.id.xlx_voice_tv_question);
        backButton = findViewById(R.id.xlx_voice_iv_back);

        // Attached before the guarded block, so the dialog can still be closed if binding fails.
        backButton.setOnClickListener(new DismissClickListener(this));

        // Any failure while binding question data is swallowed. The dialog keeps whatever was set
        // before the failure, and answerAdapter may stay null.
        try {
            backButton.setVisibility(View.VISIBLE);

            tipsText.setText(question.getQuestionTips());
            questionText.setText(question.getQuestion());

            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
            answerList.setLayoutManager(layoutManager);
            answerList.addItemDecoration(new GridSpaceDecoration(0, AdLogger.dpToPx(8)));
            // Answer tips are enabled only when getAnswerTipsShow() returns 1.
            answerAdapter = new InteractAnswerAdapter(question.getAnswerList(), question.getAnswerTipsShow() == 1);
            answerAdapter.host = new ProxyDialogListener(this);
            answerList.setAdapter(answerAdapter);
        } catch (Throwable ignored) {
        }
    }

    public interface InteractVideoCallback {
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The null checks cover a constructor that failed before the adapter was created, and a
        // guide image that was never set.
        if (answerAdapter != null && answerAdapter.guideImage != null) {
            answerAdapter.guideImage.clearAnimation();
            answerAdapter.guideImage = null;
        }
    }

    @Override
    public void show() {
        // Sizing is applied after super.show(). Any exception, including one from show itself, is
        // swallowed.
        try {
            super.show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        } catch (Throwable ignored) {
        }
    }
}
