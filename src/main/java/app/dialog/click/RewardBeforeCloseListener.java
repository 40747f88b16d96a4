/*
 * Click handler that closes its RewardBeforeDialogActivity through finish on every tap, without
 * touching any other state or view.
 */
package app.dialog.click;

import android.view.View;

import com.xq.qyad.ui.dialog.RewardBeforeDialogActivity;

public final class RewardBeforeCloseListener implements View.OnClickListener {
    public final RewardBeforeDialogActivity activity;
    public RewardBeforeCloseListener(RewardBeforeDialogActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) { activity.finish(); }
}
