/*
 * Handles the positive button of the calendar-reminder dialog. It collects whichever of the read
 * and write calendar permissions are not yet granted, then either asks the system for them or,
 * when both are already held, calls straight back into the sign-in activity.
 */
package app.sign.listener;

import android.Manifest;
import android.content.DialogInterface;

import com.xq.qyad.ui.sign.SignAdActivity;

import java.util.ArrayList;

public class CalendarPermissionListener implements DialogInterface.OnClickListener {
    public final SignAdActivity activity;

    public CalendarPermissionListener(SignAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SignAdActivity signActivity = activity;
        ArrayList list = new ArrayList();
        // A result other than 0 (PERMISSION_GRANTED) means the permission is missing, so it is
        // queued for the request.
        if (signActivity.checkSelfPermission(Manifest.permission.READ_CALENDAR) != 0) {
            list.add(Manifest.permission.READ_CALENDAR);
        }
        if (signActivity.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != 0) {
            list.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (list.size() == 0) {
            signActivity.onPermissonBack();
        } else {
            String[] tempPerssionArray = new String[list.size()];
            list.toArray(tempPerssionArray);
            // The system delivers the answer to the activity's permission-result callback with
            // request code 1024.
            signActivity.requestPermissions(tempPerssionArray, 1024);
        }
    }
}
