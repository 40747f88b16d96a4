/*
 * Decides what a tap does: a tap within 5000 ms of the last accepted one only shows a toast;
 * otherwise it stamps pendingTime, disables tagOne, shows the dialog and searches the installed
 * packages for targetPackage, ignoring case. A match opens the app and restores tagOne and the
 * dialog here, while no match hands over to loadRewardAd and leaves tagOne disabled.
 */
package app.dialog.click;

import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;

import app.data.ToastUtils;

import com.xq.qyad.ui.dialog.LaxinDialogActivity;

import java.util.List;

public final class LaxinLoadListener implements View.OnClickListener {
    public final LaxinDialogActivity activity;
    public LaxinLoadListener(LaxinDialogActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) {
        LaxinDialogActivity a = activity;
        long now = System.currentTimeMillis();
        // A pendingTime of 0 means no earlier tap; with an accepted tap at time t, a tap at t+5000
        // is still refused.
        boolean inCacheWindow = a.pendingTime > 0L && now - a.pendingTime <= 5000L;
        if (inCacheWindow) {
            ToastUtils.showLong("广告加载失败，请稍后重试");
        } else {
            a.pendingTime = System.currentTimeMillis();
            a.binding.tagOne.setClickable(false);
            a.showDialog();
            boolean isInstalled = false;
            if (!TextUtils.isEmpty(a.targetPackage)) {
                String pn = a.targetPackage;
                List<PackageInfo> pis = a.getPackageManager().getInstalledPackages(0);
                for (int i = 0; i < pis.size(); i++) {
                    PackageInfo pi = pis.get(i);
                    String p = pi.packageName;
                    if (p.equalsIgnoreCase(pn)) { isInstalled = true; break; }
                }
            }
            if (isInstalled) {
                a.openApp(a.targetPackage);
                a.launchTargetApp();
                a.binding.tagOne.setClickable(true);
                a.dismissDialog();
            } else {
                a.loadRewardAd();
            }
        }
    }
}
