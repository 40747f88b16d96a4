/*
 * Confirming this dialog returns RESULT_OK to the caller, with the activity's scene3 value in the
 * "scene" extra, and then closes the dialog.
 */
package app.dialog.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.xq.qyad.ui.dialog.RewardBeforeDialogActivity;

public final class RewardBeforeConfirmListener implements View.OnClickListener {
    public final RewardBeforeDialogActivity activity;
    public RewardBeforeConfirmListener(RewardBeforeDialogActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("scene", activity.scene3);
        // The result is set before finish so the caller receives it when this activity closes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
