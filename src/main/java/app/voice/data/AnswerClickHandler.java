/*
 * Click listener bound to one answer row; each click delivered by its base class forwards that
 * row's answer object to the adapter's answerListener.
 */
package app.voice.data;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

import app.util.ThrottledClickListener;

public class AnswerClickHandler extends ThrottledClickListener {

    public final DuplicatesExcludeQuestionAnswers answers;

    public final DuplicateExcludeAdapter adapter;

    public AnswerClickHandler(DuplicateExcludeAdapter adapter, DuplicatesExcludeQuestionAnswers answers) {
        this.adapter = adapter;
        this.answers = answers;
    }

    @Override
    public void onThrottledClick(View v) {
        // The listener is read at click time, so one set after binding still receives clicks;
        // while it is null the click is dropped.
        if (adapter.answerListener != null) {
            adapter.answerListener.onAnswerClick(answers);
        }
    }
}
