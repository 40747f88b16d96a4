/*
 * A click handler for a ScreenshotFailDialog button. With the guide open and either no verify info
 * or error type 1, it dismisses, reports the failed verification to the upload activity and logs a
 * guide click. Otherwise it closes the same way GuideClickListener does.
 */
package app.voice.dialog;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;
import app.voice.ui.listener.PictureUploadCallback;

import java.util.HashMap;
import java.util.Map;

public class ScreenshotVerifyClickListener extends ThrottledClickListener {

    public final ScreenshotFailDialog dialog;

    public ScreenshotVerifyClickListener(ScreenshotFailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        // uploadListener, when set, must be a PictureUploadCallback, whose activity is told the
        // verification did not succeed.
        if (dialog.guideOpen && (dialog.verifyInfo == null || dialog.verifyInfo.getErrorType() == 1)) {
            dialog.dismiss();
            ScreenshotFailDialog.UploadCallback listener = dialog.uploadListener;
            if (listener != null) {
                ((PictureUploadCallback) listener).activity.onVerifyFinished(false);
            }
            Map<String, Object> map = new HashMap<>();
            // isOpenGuideTip is always 1 here, since this branch requires guideOpen.
            map.put("isOpenGuideTip", dialog.guideOpen ? "1" : "0");
            ReportRepository.reportWithData("screenshot_verify_error_guide_click", map);
        } else {
            ScreenshotFailDialog.handleCloseClick(dialog);
        }
    }

}
