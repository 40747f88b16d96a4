/*
 * On tap, opens SignAdActivity with an explicit intent from the sign dialog and then finishes the
 * dialog, so the dialog is not on the back stack when the user returns from the ad screen.
 */
package app.dialog.click;

import android.content.Intent;
import android.view.View;

import com.xq.qyad.ui.dialog.SignDialogActivity;
import com.xq.qyad.ui.sign.SignAdActivity;

public final class SignToAdListener implements View.OnClickListener {
    public final SignDialogActivity activity;
    public SignToAdListener(SignDialogActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SignAdActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
