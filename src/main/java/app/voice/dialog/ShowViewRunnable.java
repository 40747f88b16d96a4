/*
 * Delayed task that makes an ExcludeQuestionDialog's close button visible. The dialog posts it to
 * the main looper after closeShowTime seconds.
 */
package app.voice.dialog;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    public final ExcludeQuestionDialog dialog;

    public ShowViewRunnable(ExcludeQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.closeView.setVisibility(View.VISIBLE);
    }
}
