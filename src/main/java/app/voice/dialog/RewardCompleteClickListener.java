/*
 * Confirm-button handler for TaskCompleteDialog. It reports the page click event only when the
 * dialog's enabled flag is false, then calls closeAndCallback() in every case.
 */
package app.voice.dialog;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

public class RewardCompleteClickListener extends ThrottledClickListener {

    public final TaskCompleteDialog dialog;

    public RewardCompleteClickListener(TaskCompleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        if (!dialog.enabled) {
            ReportRepository.reportSimple("experiencereward_page_click");
        }
        dialog.closeAndCallback();
    }
}
