/*
 * Alert action that asks the given activity for the record-audio permission, then dismisses the
 * dialog.
 */
package app.voice.dialog;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionListener implements AlertDialog2.AlertActionListener {

    public final Activity activity;

    public PermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(AlertDialog2 dialog) {
        // The result comes back to the activity's onRequestPermissionsResult with request code 1.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        dialog.dismiss();
    }
}
