/*
 * Dialog button handler whose only effect is to dismiss the dialog; the activity passed to its
 * constructor is not kept.
 */
package app.login.listener;

import android.content.DialogInterface;

import com.xq.qyad.ui.login.SetActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(SetActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
