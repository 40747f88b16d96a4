/*
 * Throttled click handler that only dismisses the InteractVideoQuestionDialog it holds. It serves
 * as that dialog's back button.
 */
package app.voice.dialog;

import android.view.View;

import app.util.ThrottledClickListener;

public class DismissClickListener extends ThrottledClickListener {

    public final InteractVideoQuestionDialog dialog;

    public DismissClickListener(InteractVideoQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        dialog.dismiss();
    }
}
