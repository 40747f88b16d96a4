package app.dialog.click;

import android.content.Intent;
import android.view.View;

import com.xq.qyad.ui.dialog.RewardBeforeDialogActivity;

public final class RewardBeforeConfirmListener implements View.OnClickListener {
    public final RewardBeforeDialogActivity activity;
    public RewardBeforeConfirmListener(RewardBeforeDialogActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) {
        RewardBeforeDialogActivity a = activity;
        Intent intent = new Intent();
        intent.putExtra("scene", a.scene3);
        // -1 is Activity.RESULT_OK. The caller gets scene3 under the "scene" extra; the close
        // listener sets no result.
        a.setResult(-1, intent);
        a.finish();
    }
}
