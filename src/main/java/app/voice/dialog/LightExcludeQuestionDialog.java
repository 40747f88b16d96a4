/*
 * Light variant of the exclude-question dialog. It uses its own layout, leaves the window dim
 * unchanged, and lists the question's answers in a RecyclerView through a DuplicateExcludeAdapter
 * whose picks call submitAnswer. The base constructor calls bindViews before showCloseButton, so
 * recyclerView is bound before the list is set up. Dismissing also clears any animation on the
 * adapter's two poster views.
 */
package app.voice.dialog;

import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;

import app.common.AdLogger;
import app.ui.decoration.GridSpaceDecoration;
import app.voice.data.DuplicateExcludeAdapter;

public class LightExcludeQuestionDialog extends ExcludeQuestionDialog {

    public RecyclerView recyclerView;
    public DuplicateExcludeAdapter adapter;

    public LightExcludeQuestionDialog(@NonNull Context context, String logId, String tagId, DuplicatesExcludeQuestion question) {
        super(context, logId, tagId, question);
    }

    @Override
    public int layoutId() {
        return R.layout.xlx_voice_dialog_duplicates_exclude_question;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        recyclerView = findViewById(R.id.xlx_voice_rv_question);
    }

    @Override
    public void showCloseButton() {
        // List setup here is not wrapped in a try, so an exception from it propagates out of the
        // base constructor.
        super.showCloseButton();
        // 初始化recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new GridSpaceDecoration(0, AdLogger.dpToPx(8.0F)));
        // The second argument is false here, while the dark variant passes true. The answers and
        // the tips flag come straight from the question.
        adapter = new DuplicateExcludeAdapter(question.getAnswers(), false, question.isTips());
        adapter.answerListener = this::submitAnswer;
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // adapter is still null if dismiss runs before the list has been set up.
        if (adapter != null) {
            if (adapter.firstPoster != null) {
                adapter.firstPoster.clearAnimation();
            }
            if (adapter.secondPoster != null) {
                adapter.secondPoster.clearAnimation();
            }
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attributes);
        } catch (Throwable e) {
        }
    }
}
