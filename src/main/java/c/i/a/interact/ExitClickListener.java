/*
 * Handles the exit choice of the video quit dialog by reporting an exit click and asking the
 * activity stack manager to close the ad. It holds no state, so one shared instance is exposed.
 */
package c.i.a.interact;

import app.voice.dialog.VideoQuitDialog;
import app.network2.ReportRepository;
import app.util.ActivityStackManager;

public final class ExitClickListener implements VideoQuitDialog.CancelCallback {
    public static final ExitClickListener instance = new ExitClickListener();

    @Override
    public final void onCancel() {
        int defaultValue = InteractH5Fragment.DEFAULT_VALUE;
        ReportRepository.reportSimple("interact_video_h5_exit_click");
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }
}
