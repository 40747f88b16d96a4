/*
 * Confirm-button handler for InstallTipsDialog. It reports the click, stops any running countdown,
 * and then notifies the dialog's dismissListener with the clicked view's id.
 */
package app.voice.dialog;

import android.content.DialogInterface;
import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

public class InstallConfirmClickListener extends ThrottledClickListener {
    public final InstallTipsDialog target;

    public InstallConfirmClickListener(InstallTipsDialog target) {
        this.target = target;
    }

    @Override
    public void onThrottledClick(View view) {
        ReportRepository.reportSimple("experience_install_dialog_page_click");
        // With the InstallTipsTimer that startCountDown creates, onTimerEnd(true) resets the label
        // and back button without firing dismissListener. The listener is then called exactly
        // once, below.
        if (target.countDownTimer != null) {
            target.countDownTimer.cancel();
            target.countDownTimer.onTimerEnd(true);
            target.countDownTimer = null;
        }

        DialogInterface.OnClickListener dismissListener = target.dismissListener;
        if (dismissListener != null) {
            dismissListener.onClick(target, view.getId());
        }
    }
}
