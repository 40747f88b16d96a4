package app.voice.dialog;

import android.view.View;

import app.util.ThrottledClickListener;

/**
 * The close mark: handled as the dialog's close click (the ad closes, or the upload page starts over).
 */
public class GuideClickListener extends ThrottledClickListener {

    public final ScreenshotFailDialog dialog;

    public GuideClickListener(ScreenshotFailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        ScreenshotFailDialog.handleCloseClick(dialog);
    }
}
