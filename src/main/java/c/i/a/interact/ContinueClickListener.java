/*
 * Runs when the user chooses to continue in the quit dialog. It reports the click and posts a
 * video status change with bundle_video_status false.
 */
package c.i.a.interact;

import app.voice.dialog.VideoQuitDialog;
import app.network2.ReportRepository;

import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.senduobus.Senduobus;

import java.util.Objects;

public final class ContinueClickListener implements VideoQuitDialog.ConfirmCallback {

    public final InteractH5Fragment owner;

    public ContinueClickListener(InteractH5Fragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        // Throws NullPointerException for a null owner before anything is reported.
        Objects.requireNonNull(owner);
        ReportRepository.reportSimple("interact_h5_quit_continue_click");
        EventBusEntity playEntity = EventBusEntity.createInteractVideoStatusChange();
        playEntity.putBoolean("bundle_video_status", false);
        Senduobus.getDefault().post(playEntity);
    }
}
