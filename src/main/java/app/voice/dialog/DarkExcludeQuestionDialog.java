/*
 * Dark variant of the exclude-question dialog. It supplies its own layout, removes the window dim,
 * and lists the question's answers in a RecyclerView through a DuplicateExcludeAdapter whose picks
 * go to submitAnswer. The base constructor calls bindViews before showCloseButton, so the list is
 * found before it is configured. Dismissing also stops any animation on the adapter's two poster
 * views.
 */
package app.voice.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;

import app.common.AdLogger;
import app.ui.decoration.GridSpaceDecoration;
import app.voice.data.DuplicateExcludeAdapter;

public class DarkExcludeQuestionDialog extends ExcludeQuestionDialog {

    public RecyclerView recyclerView;
    public DuplicateExcludeAdapter adapter;

    public DarkExcludeQuestionDialog(@NonNull Context context, String logId, String tagId, DuplicatesExcludeQuestion question) {
        super(context, logId, tagId, question);
    }

    @Override
    public int layoutId() {
        return R.layout.xlx_voice_dialog_duplicates_exclude_dark_question;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // A dim amount of 0 leaves whatever is behind the dialog undarkened.
        getWindow().setDimAmount(0);
        recyclerView = findViewById(R.id.xlx_voice_rv_question);
    }

    @Override
    public void showCloseButton() {
        super.showCloseButton();
        // Any exception while building the list is swallowed, so construction still completes,
        // possibly with no answers shown and adapter left null.
        try {
            // 初始化recyclerview
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new GridSpaceDecoration(0, AdLogger.dpToPx(8.0F)));
            adapter = new DuplicateExcludeAdapter(question.getAnswers(), true, question.isTips());
            adapter.answerListener = this::submitAnswer;
            recyclerView.setAdapter(adapter);
        } catch (Throwable e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // adapter stays null if list setup threw, so it is checked before its poster views are
        // touched.
        if (adapter != null) {
            if (adapter.firstPoster != null) {
                adapter.firstPoster.clearAnimation();
            }
            if (adapter.secondPoster != null) {
                adapter.secondPoster.clearAnimation();
            }
        }
    }
}
