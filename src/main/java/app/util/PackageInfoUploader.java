package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import app.network2.AdRepository;

import com.meltara.speech.voicereadsdk.bean.AppInfoBean;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.CheckPackageName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Asks the server which packages to check, then uploads details of those installed and enabled on
 * this device.
 */
public class PackageInfoUploader implements Runnable {

    public final String token;

    public final Context context;

    public final AsyncExecutor owner;

    public PackageInfoUploader(AsyncExecutor owner, String token, Context context) {
        this.owner = owner;
        this.token = token;
        this.context = context;
    }

    public void uploadInstalledApps() throws IOException {

        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        // Calls are synchronous, so this must run off the main thread.
        Response<HttpResponse<CheckPackageName>> response = repository.adService
                .getCheckPackageName("Bearer " + token, repository.buildParams(null)).execute();

        // Either the HTTP call or the response code 200 in the body counts as failure, and then
        // nothing is uploaded.
        if (response.isSuccessful() && response.body().getCode() == 200) {
            CheckPackageName checkPackageName = response.body().getData();
            List<AppInfoBean> beans = new ArrayList<>();
            for (String packageName : checkPackageName.getPackageList()) {
                // 只上报已安装且可用的应用
                boolean enabled = false;
                if (!TextUtils.isEmpty(packageName)) {
                    try {
                        enabled = context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
                    } catch (Exception e) {
                        enabled = false;
                    }
                }
                if (enabled) {
                    AppInfoBean appInfoBean = new AppInfoBean(packageName);
                    // Missing version or label still leaves the bean with its package name, and it
                    // is uploaded.
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(appInfoBean.getAppPackageName(), 0);
                        appInfoBean.setVersionCode(PackageInfoCompat.getLongVersionCode(packageInfo));
                        appInfoBean.setIsSystem((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 1 : 0);
                        appInfoBean.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                    } catch (Exception ignored) {
                    }
                    beans.add(appInfoBean);
                }
            }
            // No upload call is made when none of the listed packages are present.
            if (!beans.isEmpty()) {
                Map params = Collections.singletonMap("appInfos", beans);
                repository.adService.checkResultReport("Bearer " + token, repository.buildParams(params)).execute();
            }
        }
    }

    @Override
    public void run() {
        try {
            uploadInstalledApps();
        } catch (Throwable ignored) {
        }
    }
}
