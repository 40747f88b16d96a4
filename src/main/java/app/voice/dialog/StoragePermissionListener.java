/*
 * Alert action that requests permission to write external storage for the activity with request
 * code 2, then dismisses the alert. The outcome arrives in the activity's permission result
 * callback under that code.
 */
package app.voice.dialog;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class StoragePermissionListener implements AlertDialog2.AlertActionListener {

    public final Activity activity;

    public StoragePermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(AlertDialog2 dialog) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        dialog.dismiss();
    }
}
