/*
 * Runs a rewarded-video flow in a dialog that back and outside touches cannot close. On open it
 * snapshots the non-system apps in the background, then loadRewardAd clears the last target and
 * plays a reward video. When the video rewards or closes, openNewlyInstalledApp compares a fresh
 * app list with the snapshot to choose a new package as targetPackage, and after an ad click
 * openApp swaps tagThree for the name button. launchTargetApp stamps startTime and starts that
 * app, and onResume measures the time away against requiredDuration to set the button text.
 */
package com.xq.qyad.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.ad.InterstitialAdManager;
import app.ad.RewardVideoManager;
import app.binding.ProfileBinding;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.ads.ui.LoadingActivityBase;
import app.dialog.click.AdReportErrorCallback;
import app.dialog.click.AdReportShowCallback;
import app.dialog.click.LaxinInterstitialCloseListener;
import app.dialog.click.LaxinCloseListener;
import app.dialog.click.LaxinLoadListener;
import app.dialog.click.LaxinSendListener;
import app.dialog.click.VideoLookedCallback;
import app.data.Logger2;

import com.anythink.core.api.ATAdInfo;
import com.xq.qyad.bean.CAppInfo;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.bean.task.CAdreportError;
import com.xq.qyad.bean.task.CAdreportReward;
import com.xy.ldzjjs.R;

import java.util.ArrayList;
import java.util.List;

public class LaxinDialogActivity extends LoadingActivityBase {
    public ProfileBinding binding;
    /**
     * Baseline taken when the dialog opens; userApps is compared against it.
     */
    public ArrayList<CAppInfo> installedApps = new ArrayList<>();
    public ArrayList<CAppInfo> userApps = new ArrayList<>();
    /**
     * Set on an ad click and cleared by loadRewardAd; openApp acts only while it is true.
     */
    public boolean isClick = false;
    public String targetPackage;
    public String appLabel;
    public String logId;
    public String coinValue;
    public String txqValue;
    public long startTime;
    public long resumeTime;
    /**
     * True from launchTargetApp until the next resume, so only that resume stamps resumeTime.
     */
    public boolean launching;
    public long pendingTime;
    public long requiredDuration = 5 * 1000;

    /**
     * Fills installedApps off the main thread so the package scan does not hold up onCreate.
     */
    public class LoadAppsTask extends AsyncTask<Integer, Integer, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Integer... maxCount) {
            try {
                // Scans only while the snapshot is empty, so a rerun keeps the first baseline; an
                // exception leaves the list unchanged.
                if (installedApps.isEmpty())
                    installedApps = getInstalledApps(LaxinDialogActivity.this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "计时结束";
        }

        @Override
        public void onProgressUpdate(Integer... count) {
            super.onProgressUpdate(count);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Sends a CAdreportReward of 8 and the type; the callers pass 1 on reward and 2 on click.
     */
    public static void reportReward(LaxinDialogActivity activity, int type) {
        Context context = RetrofitClient.appContext;
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                service.reportAdData(activity.getRequestBody(new CAdreportReward(8, type))), new AdReportShowCallback(activity));
    }

    // Picks the first user app that was not in the list taken when the dialog opened.
    public static void openNewlyInstalledApp(LaxinDialogActivity activity) {
        // With targetPackage empty, userApps is refreshed inside the condition and the search runs
        // only if its size differs from the snapshot; 40 apps before and 41 now starts it, equal
        // sizes skip it.
        if (TextUtils.isEmpty(activity.targetPackage)
                && (activity.userApps = activity.getInstalledApps(activity, true)).size() != activity.installedApps.size()) {
            for (int i = 0; i < activity.userApps.size(); i++) {
                CAppInfo info = activity.userApps.get(i);
                String packageName = info.getPackage_name();
                boolean found = false;
                for (int index = 0; index < activity.installedApps.size(); index++) {
                    if (activity.installedApps.get(index).getPackage_name().equals(packageName)) {
                        found = true;
                        break;
                    }
                }
                // The first package absent from the snapshot becomes the target with its label,
                // and the return stops after that one match.
                if (!found) {
                    activity.targetPackage = info.getPackage_name();
                    activity.appLabel = info.getLabel();
                    activity.openApp(activity.targetPackage);
                    return;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lx);
        binding = ProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Outside touches do not finish the dialog, and onBackPressed below is empty, so back does
        // nothing.
        setFinishOnTouchOutside(false);
        logId = getIntent().getStringExtra("logId");
        coinValue = getIntent().getStringExtra("coinValue");
        txqValue = getIntent().getStringExtra("txqValue");
        binding.tagOne.setOnClickListener(new LaxinLoadListener(this));
        binding.name.setOnClickListener(new LaxinSendListener(this));
        binding.avatar.setOnClickListener(new LaxinCloseListener(this));
        binding.info.setText(coinValue);
        // String concatenation prints a null extra as "null".
        binding.tagTwo.setText("+" + txqValue + "提现券");
        LoadAppsTask task = new LoadAppsTask();
        // The scan is asynchronous, so installedApps stays empty until it finishes.
        task.execute(1);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (launching) {
            resumeTime = System.currentTimeMillis();
            launching = false;
        }
        Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "openBackAppTime === " + resumeTime);
        // startTime 10000 and resumeTime 16000 give 6000 ≥ 5000, so the first text shows; after
        // loadRewardAd zeroes both the gap is 0 and the 5-second text shows.
        binding.name.setText((resumeTime - startTime >= requiredDuration)? "领取奖励" : "试玩5秒");
    }

    /**
     * Icon and label are loaded for each package before the system filter, so skipped system apps
     * are loaded too; with isFilterSystem false every package is kept.
     */
    public final ArrayList<CAppInfo> getInstalledApps(Context context, boolean isFilterSystem) {
        ArrayList<CAppInfo> list = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            CAppInfo bean = new CAppInfo();
            bean.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
            bean.setLabel(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
            bean.setPackage_name(packageInfo.applicationInfo.packageName);
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && isFilterSystem) {
                continue;
            }
            list.add(bean);
        }
        Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "获取应用列表成功 : size = " + list.size());
        return list;
    }

    public final void openApp(String packageName) {
        Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "doOpenApp === isClick = " + isClick + "," + "packageName = " + packageName);
        // packageName is only logged; the click flag and targetPackage decide whether the views
        // swap.
        if (isClick && !TextUtils.isEmpty(targetPackage)) {
            Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "sendLxSuccessToServer -> packageName = " + packageName + ",appName = " + appLabel);
            binding.tagThree.setVisibility(View.INVISIBLE);
            binding.name.setVisibility(View.VISIBLE);
        }
    }

    public final void launchTargetApp() {
        // launching is set before startActivity so the resume after returning records resumeTime;
        // a null launch intent clears it and starts nothing.
        launching = true;
        startTime = System.currentTimeMillis();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent();
        intent = packageManager.getLaunchIntentForPackage(targetPackage);
        if (intent == null) {
            launching = false;
            return;
        }
        startActivity(intent);
    }

    public final void loadRewardAd() {
        // Clearing the target and both times lets openNewlyInstalledApp choose again and makes
        // onResume show the 5-second text.
        isClick = false;
        targetPackage = "";
        appLabel = "";
        startTime = 0;
        resumeTime = 0;
        RewardVideoManager.getInstance().showRewardVideo(this, new RewardVideoManager.RewardVideoListener() {
            @Override
            public void onRewardVideoFailed(int code, String msg, String detail) {
                // The load button is made clickable again and the loading dialog hidden before msg
                // and detail are reported with code 9.
                binding.tagOne.setClickable(true);
                dismissDialog();
                Context context = RetrofitClient.appContext;
                ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
                RetrofitClient.InstanceHolder.instance.subscribeObservable(
                        service.sendAdReportError(getRequestBody(new CAdreportError(msg, 9, detail))),
                        new AdReportErrorCallback(LaxinDialogActivity.this, false));
            }

            @Override
            public void onReward(ATAdInfo baseAd) {
                // Reports type 1, sends the ad's eCPM as a string with scene 20, then tries to
                // choose a target app.
                reportReward(LaxinDialogActivity.this, 1);
                String ecpm = String.valueOf(baseAd.getEcpm());
                Context context = RetrofitClient.appContext;
                ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
                RetrofitClient.InstanceHolder.instance.subscribeObservable(
                        service.getAdEarnings(getRequestBody(new CTaskSceneBean(20, ecpm))),
                        new VideoLookedCallback(LaxinDialogActivity.this, false));
                openNewlyInstalledApp(LaxinDialogActivity.this);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo baseAd) {
                // Checks again on close; if still no new app is found, an interstitial with 20 is
                // shown instead.
                openNewlyInstalledApp(LaxinDialogActivity.this);
                RewardVideoManager.getInstance().removeCallback();
                if (TextUtils.isEmpty(targetPackage))
                    InterstitialAdManager.getInstance().showAd(LaxinDialogActivity.this, 20, new LaxinInterstitialCloseListener(LaxinDialogActivity.this));
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo baseAd) {
                reportReward(LaxinDialogActivity.this, 2);
                // isClick is set before openApp so its check can pass when a target is already
                // chosen.
                isClick = true;
                openApp(targetPackage);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo baseAd) {
                // Playback start re-enables the button and hides the loading dialog, as the
                // failure path does.
                binding.tagOne.setClickable(true);
                dismissDialog();
            }
        }, 20);
    }

}
