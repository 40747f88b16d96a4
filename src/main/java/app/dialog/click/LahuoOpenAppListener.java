/*
 * Handles a tap on the dialog's action button. It records the tap time in the activity's
 * startTime, then searches the installed packages for the activity's packageName. If that package
 * is found, it opens the app. If it is absent, it shows a short toast and reports code 3 through
 * sendToServer.
 */
package app.dialog.click;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Log;
import android.view.View;

import app.data.Logger2;
import app.data.ToastUtils;

import com.xq.qyad.ui.dialog.LahuoDialogActivity;

import java.util.List;

public final class LahuoOpenAppListener implements View.OnClickListener {
    public final LahuoDialogActivity activity;
    public LahuoOpenAppListener(LahuoDialogActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) {
        LahuoDialogActivity a = activity;
        Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "doOpenApp === ");
        a.startTime = System.currentTimeMillis();
        String pn = a.packageName;
        List<PackageInfo> pis = a.getPackageManager().getInstalledPackages(0);
        boolean isInstalled = false;
        // Package names are compared ignoring case. An empty package list leaves isInstalled
        // false, which leads to the not-found branch.
        for (int i = 0; i < pis.size(); i++) {
            PackageInfo pi = pis.get(i);
            String p = pi.packageName;
            if (p.equalsIgnoreCase(pn)) { isInstalled = true; break; }
        }
        if (isInstalled) {
            Intent intent = a.getPackageManager().getLaunchIntentForPackage(a.packageName);
            // getLaunchIntentForPackage gives null for a package that has no launcher entry. In
            // that case nothing is started and nothing is reported.
            if (intent != null) {
                a.startActivity(intent);
            }
        } else {
            ToastUtils.showShort("找不到当前应用");
            a.sendToServer(3);
        }
        a.binding.actionButton.setClickable(true);
        a.binding.actionButton.setClickable(false);
    }
}
