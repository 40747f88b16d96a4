package app.voice.dialog;

import android.view.View;

import app.util.ThrottledClickListener;

/**
 * Always retries, whatever the dialog's state.
 */
public class GuideClickListener extends ThrottledClickListener {

    public final ScreenshotFailDialog dialog;

    public GuideClickListener(ScreenshotFailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        ScreenshotFailDialog.handleRetry(dialog);
    }
}
