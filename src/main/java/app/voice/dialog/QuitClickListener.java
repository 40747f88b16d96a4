/*
 * Handles a throttled tap on the install-tips dialog's quit control: it sends one report event,
 * then dismisses the dialog passed to the constructor.
 */
package app.voice.dialog;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

public class QuitClickListener extends ThrottledClickListener {
    public final InstallTipsDialog dialog;

    public QuitClickListener(InstallTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        ReportRepository.reportSimple("experience_install_dialog_quit_click");
        dialog.dismiss();
    }
}
