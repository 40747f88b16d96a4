/*
 * Application class that installs multidex, gives WebView a per-process data directory, reads the
 * install channel from manifest metadata, and starts ad, analytics, crash and speech SDKs only in
 * the main process. Until AppUtils.isFirstLaunch() returns false, SDK setup is postponed by
 * re-posting itself every 100 ms. The class also registers itself for activity lifecycle
 * callbacks. It counts started activities, posting FlagBean(false) on each start and
 * FlagBean(true) when the count drops to zero, and it keeps AppActivityStack's shared stack in
 * step with activity creation and destruction.
 */
package com.xq.qyad;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.util.AppUtils;
import app.bean.FlagBean;
import app.data.AppState;
import app.data.Logger2;
import app.ad.AppActivityStack;
import crash.CrashHandler;
import org.greenrobot.eventbus.EventBus;

import com.anythink.core.api.ATSDK;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.umeng.commonsdk.UMConfigure;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Stack;

public class ADApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate; null before then.
     */
    public static Context appContext;
    /**
     * Set in onCreate before initSdk runs, because the SDK setup passes it on.
     */
    public static String channelName;

    /**
     * Started minus stopped activities; zero or less means nothing is visible.
     */
    public int activityCount = 0;
    /**
     * Created only when first-launch deferral is needed, and dropped once the SDKs are set up.
     */
    public Handler handler;
    /**
     * Re-enters initSdk, which either posts itself again or does the setup.
     */
    public Runnable initRunnable = new Runnable() {
        @Override
        public void run() {

            initSdk();
        }
    };

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before any classes from secondary dex
        // files are needed.
        MultiDex.install(base);
        // Android P and later require each process using WebView to have its own data directory
        // suffix; here every process, main included, gets one named after the process.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            WebView.setDataDirectorySuffix(processName);
        }
        Log.d("ADApplication","分包成功");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String pk = this.getPackageName();
            if (!pk.equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
        appContext = getApplicationContext();
        // 确保单例已创建
        AppState.getInstance();
        AppState.appContext = getApplicationContext();
        // Kept if the lookup throws, for example when metaData is null; a missing key gives null
        // instead.
        String channel = "unknow";
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");

        } catch (Exception e) {
            e.printStackTrace();
        }
        channelName = channel;
        Logger2.log(Log.VERBOSE, "ADApplication", "channel = " + channel);
        // Registered before initSdk so lifecycle events from the first activity are counted.
        registerActivityLifecycleCallbacks(this);
        initSdk();
    }

    public final void initSdk() {
        String packageName = getApplicationContext().getPackageName();
        String processName;
        BufferedReader reader = null;
        try {
            // The cmdline file holds the process name followed by NUL bytes; the loop stops at the
            // first 0 byte or at end of file (-1), and ISO-8859-1 maps each byte to one char.
            String cmdlinePath = "/proc/" + android.os.Process.myPid() + "/cmdline";
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(cmdlinePath), "iso-8859-1"));
            StringBuilder builder = new StringBuilder();
            int read;
            while ((read = reader.read()) > 0) {
                builder.append((char) read);
            }
            processName = builder.toString();
        } catch (Exception e) {
            processName = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (processName == null) {
            // Fallback when the file read failed: polls the running-process list every 100 ms,
            // blocking the calling thread until this pid shows up with a non-empty name. If the
            // ActivityManager is null, processName stays null and the check below skips setup.
            ActivityManager activityManager = (ActivityManager) getSystemService("activity");
            if (activityManager != null) {
                // 轮询直到在运行进程列表中找到当前进程
                while (true) {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    if (runningAppProcesses != null) {
                        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                            if (info.pid == android.os.Process.myPid()) {
                                processName = info.processName;
                                break;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(processName)) {
                        break;
                    }
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Any process whose name is not exactly the package name, including a null name, skips SDK
        // setup.
        boolean isNotMainProcess = !packageName.equals(processName);
        if (isNotMainProcess) {
            Logger2.log(Log.VERBOSE, "ADApplication", "needInit --> isNotMainProcess");
            return;
        }

        Logger2.log(Log.VERBOSE, "ADApplication", "needInit");
        boolean isFirstOpen = AppUtils.isFirstLaunch();
        if (isFirstOpen) {
            Logger2.log(Log.VERBOSE, "ADApplication", "needInit -> isFirstOpen");
            // Removing the pending callback first keeps at most one deferred run queued.
            if (handler == null) {
                handler = new Handler();
            } else {
                handler.removeCallbacks(initRunnable);
            }
            handler.postDelayed(initRunnable, 100);
            return;
        }
        Logger2.log(Log.VERBOSE, "ADApplication", "initSDK");
        // Clears any pending retry and drops the handler, so a later first-launch call would
        // create a new one.
        if (handler != null) {
            handler.removeCallbacks(initRunnable);
            handler = null;
        }
        // The mediation SDK gets its logging, integration check and channel before init is called.
        ATSDK.setNetworkLogDebug(false);
        Logger2.log(Log.DEBUG, "ADApplication", "TopOn SDK version: " + ATSDK.getSDKVersionName());
        ATSDK.integrationChecking(getApplicationContext());
        ATSDK.setChannel(channelName);
        ATSDK.init(getApplicationContext(), "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");

        //设置捕获全局异常
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        //百度 start
        BDAdConfig config = new BDAdConfig.Builder()
                .setAppName("乐读赚金极速版")
                .setAppsid("YOUR_BAIDU_APP_SID")
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .build(this);
        // Applies the configuration built above; the permission flags that follow are set after
        // it.
        config.init();


        // Lets the SDK read the device ID and the installed-app list.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        //百度 end
        //友盟
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", channelName);
        // Full init follows preInit with the same key and channel, for phone device type.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channelName, UMConfigure.DEVICE_TYPE_PHONE, "");
        // 初始化广告 SDK
        SpeechVoiceSdk.init(this, new VoiceConfig.Builder()
                .appId("YOUR_VOICE_APP_ID")
                .appSecret("YOUR_VOICE_APP_SECRET")
                .debug(false)
                .build());
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger2.log(Log.VERBOSE, "ADApplication", "onActivityCreated");
        // 确保单例已创建
        AppActivityStack.getInstance();
        // Creates the shared stack on first use; every created activity is pushed onto it.
        if (AppActivityStack.activityStack == null) {
            AppActivityStack.activityStack = new Stack<>();
        }
        AppActivityStack.activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        Logger2.log(Log.VERBOSE, "ADApplication", "onActivityStarted countActivity=" + activityCount);
        // Posted on every start, so subscribers hear about each return to the foreground.
        EventBus.getDefault().post(new FlagBean(false));
    }


    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        Logger2.log(Log.VERBOSE, "ADApplication", "onActivityStopped countActivity=" + activityCount);
        // The ≤ 0 check also catches a count that has gone negative.
        if (activityCount <= 0) {
            EventBus.getDefault().post(new FlagBean(true));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger2.log(Log.VERBOSE, "ADApplication", "onActivityDestroyed");
        // 确保单例已创建
        AppActivityStack.getInstance();
        // Removes the destroyed activity from the shared stack, which is the same stack
        // onActivityCreated added it to.
        if (activity != null) {
            Stack<Activity> activityStack = AppActivityStack.activityStack;
            if (activityStack != null) {
                activityStack.remove(activity);
            }
        }
    }
}
