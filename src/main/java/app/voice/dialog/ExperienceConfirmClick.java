/*
 * Handles the reward dialog's confirm click: it reports a click event only while the dialog's
 * enabled flag is false, then closes the dialog and the ad through closeAndCallback.
 */
package app.voice.dialog;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

public class ExperienceConfirmClick extends ThrottledClickListener {

    public final ExperienceRewardDialog dialog;

    public ExperienceConfirmClick(ExperienceRewardDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onThrottledClick(View view) {
        if (!dialog.enabled) {
            ReportRepository.reportSimple("experiencereward_page_click");
        }
        dialog.closeAndCallback();
    }
}
