package app.voice.sdk.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Process;

import com.meltara.speech.voicereadsdk.internal.remote.VoiceReadRemoteService;

/** Which process the code runs in. */
public class ProcessUtils {

    /** True in the process that the manifest gives VoiceReadRemoteService. */
    public static boolean isServiceProcess(Context context) {
        try {
            ServiceInfo info = context.getPackageManager().getServiceInfo(
                    new ComponentName(context, VoiceReadRemoteService.class), 0);
            String current = currentProcessName(context);
            // Without android:process in the manifest, the service's processName is the app's own
            // process, and this returns true there.
            return current != null && current.equals(info.processName);
        } catch (PackageManager.NameNotFoundException e) {
            // An undeclared service counts as not being this process.
            return false;
        }
    }

    private static String currentProcessName(Context context) {
        // Application.getProcessName exists only from API 28.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        // When the own pid is not found, the name is null and isServiceProcess returns false.
        return null;
    }
}
