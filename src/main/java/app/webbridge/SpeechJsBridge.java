/*
 * Exposes Android-side actions and data to page JavaScript in a WebView through
 * @JavascriptInterface methods. Each method reads from or acts on the activity, ad detail,
 * downloader and WebView passed to the constructor. These calls arrive off the main thread, so
 * methods that touch pages, views or the callback post Runnables to a main-looper Handler, while
 * getters and downloader checks answer directly. When a callback is set, it is cast to
 * WebLocationListener to reach its SpeechWebLocationActivity for closing, reloading and
 * configuring the page.
 */
package app.webbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.common.AdLogger;
import app.net.RequestParams;
import app.util.AdDownloader;
import app.util.AppUtils;
import app.voice.page.AdLandingRouter;
import app.voice.ui.listener.WebLocationListener;

import com.meltara.speech.layout.JsonHelper;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.SaFormater;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoStyle3Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS与客户端交互的API
 */
public class SpeechJsBridge {

    /**
     * 页面回调，用于关闭、重新加载及配置页面
     */
    public WebCallback callback;

    /**
     * Set by the first onAdSuccess call so later calls post nothing; nothing in this class resets
     * it, so success is posted once per bridge instance.
     */
    public boolean adSuccessReported = false;

    /**
     * Bound to the main looper because JavascriptInterface calls do not run on the UI thread;
     * page, view and window work is posted here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Activity activity;

    /**
     * Dereferenced without null checks by most methods, so it must be non-null; it also supplies
     * the default logId and tagId for the shorter overloads.
     */
    public SingleAdDetailResult adDetail;

    public String overPageData;

    public AdDownloader downloader;

    public WebView webView;

    public SpeechJsBridge(Activity activity, SingleAdDetailResult adDetail, String overPageData,
                  AdDownloader downloader, WebView webView) {
        this.activity = activity;
        this.adDetail = adDetail;
        this.overPageData = overPageData;
        this.downloader = downloader;
        this.webView = webView;
    }

    /*
     * 下面方法名称改变时，一定要通知H5修改js方法名称，否则app将无响应
     */

    @JavascriptInterface
    public boolean checkAppDownload(String str) {
        // Uses the same readiness check as installApk and startH5DownloadTask.
        return this.downloader.isReadyToInstall();
    }

    @JavascriptInterface
    public boolean checkInstallApk(String packageName) {
        return AppUtils.isAppInstalled(activity, packageName);
    }

    @JavascriptInterface
    public void closeCurrentUI() {
        // The callback is read when the Runnable runs on the main thread, not when the script
        // calls.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // The cast requires the callback to be a WebLocationListener; any other
                    // WebCallback would throw ClassCastException on the main thread.
                    SpeechWebLocationActivity.closePage(((WebLocationListener) callback).activity);
                }
            }
        });
    }

    @JavascriptInterface
    public void finish() {
        this.activity.finish();
    }

    @JavascriptInterface
    public void finish(int resultCode) {
        // The result code is set before finish so the launching activity receives it with the
        // result.
        this.activity.setResult(resultCode);
        this.activity.finish();
    }

    @JavascriptInterface
    public String format1(String s) {
        if (s == null) {
            return null;
        }
        try {
            Map<String, String> map = new HashMap<>();
            Type type = new MapTypeToken().getType();
            try {
                // A parse failure nulls the map and still passes it to format1.
                map = JsonHelper.gson.fromJson(s, type);
            } catch (Exception e) {
                e.printStackTrace();
                map = null;
            }
            // If format1 throws, the outer catch leaves s unchanged, so the original string is
            // returned.
            s = SaFormater.format1(map);
        } catch (Exception e) {
            //non-op
        }
        return s;
    }

    @JavascriptInterface
    public String format2(String str) {
        if (str == null) {
            return null;
        }
        try {
            // Any exception falls through to return the input unchanged.
            return SaFormater.format2(str);
        } catch (Exception e) {
        }
        return str;
    }

    @JavascriptInterface
    public String format3(String str) {
        if (str == null) {
            return str;
        }
        try {
            // Replaces '-' with '+' and '_' with '/' before format3, then decodeText; for example
            // "a-b_c" becomes "a+b/c". Any failure returns the original input.
            return AdLogger.decodeText(SaFormater.format3(str.replace("-", "+").replace("_", "/")));
        } catch (Exception e) {
        }
        return str;
    }

    @JavascriptInterface
    public String getCommonParams() {
        RequestParams requestParams = RequestParams.buildCommonParams().params;
        // The common request parameters are serialized with the shared Gson instance.
        return JsonHelper.gson.toJson(requestParams);
    }

    @JavascriptInterface
    public String getDetailsData() {
        String str;
        // Returns the raw payload when one is kept; otherwise the parsed object is re-serialized.
        if (TextUtils.isEmpty(this.adDetail.rawData)) {
            SingleAdDetailResult singleAdDetailResult = this.adDetail;
            str = JsonHelper.gson.toJson(singleAdDetailResult);
        } else {
            str = this.adDetail.rawData;
        }
        return str;
    }

    @JavascriptInterface
    public String getLogId() {
        return adDetail.logId;
    }

    @JavascriptInterface
    public String getOverPageData() {
        String overPageData = this.overPageData;
        // Null becomes "" so the page never receives null here.
        return overPageData == null ? "" : overPageData;
    }

    @JavascriptInterface
    public String getRewardInfo(float rewardId, int rewardType) {
        // The lookup uses the ad's reward map, its reward config and its multiple-reward flag. A
        // null reward is serialized by Gson as "null".
        AdReward reward = RewardCache.getReward(this.adDetail.rewardMap, this.adDetail.rewardConfig,
                rewardId, rewardType, this.adDetail.isMultipleReward());
        String jsonStr = JsonHelper.gson.toJson(reward);
        return jsonStr;
    }

    @JavascriptInterface
    public String getTagId() {
        return adDetail.tagId;
    }

    @JavascriptInterface
    public String getToken() {
        return AppUtils.getSpeechToken();
    }

    @JavascriptInterface
    public int getToolBarHeight() {
        return AppUtils.getStatusBarHeight(activity);
    }

    @JavascriptInterface
    public String getTrackId() {
        return AppUtils.getSpeechTrackId();
    }

    @JavascriptInterface
    public void gotoInteractLandingPage() {
        Activity activity = this.activity;
        // Display mode comes from the hosting activity's intent, defaulting to 0 when the extra is
        // absent.
        AdLandingRouter.startInteractActivity(this.activity, this.adDetail,
                null, activity.getIntent().getIntExtra("extra_display_mode", 0));
    }

    @JavascriptInterface
    public boolean installApk(String str, String str2) {
        // Overloads chain: the two-argument form adds logId, the three-argument form adds tagId,
        // and the four-argument form does the work.
        return installApk(str, str2, this.adDetail.logId);
    }

    @JavascriptInterface
    public boolean installApk(String str, String str2, String str3) {
        return installApk(str, str2, str3, this.adDetail.tagId);
    }

    @JavascriptInterface
    public boolean installApk(String str, String str2, String str3, String str4) {
        // Returns false when the app is already installed or the package is not ready; returns
        // true only after installNow is called.
        if (this.downloader.isInstalled()) {
            return false;
        }
        if (!this.downloader.isReadyToInstall()) {
            return false;
        }
        this.downloader.installNow();
        return true;
    }

    @JavascriptInterface
    public boolean isStartDownload() {
        // Whether a download has started is judged only by the presence of a local file.
        return this.downloader.hasLocalFile();
    }

    @JavascriptInterface
    public void launchApp(boolean useDeepLink, String packageName, String deepLink) {
        // Tries the deep link first. Any Throwable, such as no activity handling the URI, falls
        // through to launching by package name.
        if (useDeepLink) {
            try {
                Intent intentLaunchApp = new Intent(Intent.ACTION_VIEW);
                intentLaunchApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentLaunchApp.setData(Uri.parse(deepLink));
                activity.startActivity(intentLaunchApp);
                return;
            } catch (Throwable th) {
            }
        }
        // Returns null when the package has no launcher entry.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // 应用未安装时没有启动入口
        if (intent == null) {
            return;
        }
        // setFlags replaces all flags on the launch intent with NEW_TASK only, unlike addFlags on
        // the deep-link path.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void onAdClose() {
        // Posts a shared singleton task that receives no bridge state.
        this.handler.post(AdCloseTask.INSTANCE);
    }

    @JavascriptInterface
    public void onAdSuccess() {
        if (!adSuccessReported) {
            // The flag is set after posting, so only the first call posts.
            handler.post(new AdSuccessTask(this));
            adSuccessReported = true;
        }
    }

    @JavascriptInterface
    public void onRewardVerify(String rewardId, float rewardCount) {
        // The reward type defaults to 1.
        onRewardVerify(rewardId, rewardCount, 1);
    }

    @JavascriptInterface
    public void onRewardVerify(String rewardId, float rewardCount, int rewardType) {
        // Posted to the main thread together with the bridge, so the task can read its state.
        this.handler.post(new RewardVerifyTask(this, rewardId, rewardCount, rewardType));
    }

    @JavascriptInterface
    public void reloadUrl(String targetUrl) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    SpeechWebLocationActivity activity = ((WebLocationListener) callback).activity;
                    // The page is reset before loading, then currentUrl is updated to match the
                    // new target.
                    activity.resetPage();
                    activity.webView.loadUrl(targetUrl);
                    activity.currentUrl = targetUrl;
                }
            }
        });
    }

    @JavascriptInterface
    public void rewardSuccess(String jsonData) {
    }

    @JavascriptInterface
    public void setWebViewBackgroundColor(String color) {
        if (this.webView != null) {
            // Skipped when no WebView was given; the color string is handed to the task unparsed.
            this.handler.post(new WebBackgroundTask(this, color));
        }
    }

    @JavascriptInterface
    public void setWindowBackgroundColor(String color) {
        // Skipped when the activity has no window.
        if (activity.getWindow() != null) {
            this.handler.post(new WindowBackgroundTask(this, color));
        }
    }

    @JavascriptInterface
    public void showAdAppInfo() {
        if (this.adDetail.advertAppInfo != null) {
            // A show type of 2 selects the style-3 screen and any other value the default screen;
            // null app info opens nothing.
            if (this.adDetail.advertAppInfo.advertAppInfoShowType == 2) {
                SpeechVoiceAppInfoStyle3Activity.start(activity, adDetail, null, true);
            } else {
                SpeechVoiceAppInfoActivity.start(activity, adDetail, null, true);
            }
        }
    }

    @JavascriptInterface
    public void showNewWebActivity(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            Intent intent = new Intent(this.activity, SpeechWebViewActivity.class);
            intent.putExtra("data", this.adDetail);
            // getString throws when "url" is missing or the JSON is malformed; the catch then only
            // prints the error and no activity starts.
            intent.putExtra("url", jSONObject.getString("url"));
            intent.putExtra("title", jSONObject.optString("title"));
            // Optional fields default as follows: hide download button true, transparent false,
            // hide title bar false. For example, {"url":"u"} yields a hidden button and a height
            // proportion of 1.0.
            intent.putExtra("hindDownloadButton",
                    jSONObject.optBoolean("isHideDownloadButton", true));
            intent.putExtra("DownloadButtonText", jSONObject.optString("downloadButtonText"));
            intent.putExtra("extra_transparent",
                    jSONObject.optBoolean("isTransparent", false));
            intent.putExtra("extra_hint_title_view",
                    jSONObject.optBoolean("isHideTitleBar", false));
            // A height proportion is used only when the key exists; otherwise it defaults to 1.0,
            // meaning full height.
            intent.putExtra("extra_window_height_proportion",
                    (float) (jSONObject.has("windowHeightProportion") ? jSONObject.getDouble("windowHeightProportion") : 1.0d));
            this.activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showPermissionActivity() {
        SpeechVoiceAppPermissionActivity.start(activity, adDetail, false, true);
    }

    @JavascriptInterface
    public void showPrivacyActivity() {
        Activity activity = this.activity;
        SingleAdDetailResult singleAdDetailResult = this.adDetail;
        AdvertAppInfo advertAppInfo = singleAdDetailResult.advertAppInfo;
        // Without app info there is no privacy agreement URL to open.
        if (advertAppInfo == null) {
            return;
        }
        // Opens the privacy agreement URL with the app's download button text and the fixed title.
        SpeechWebViewActivity.startWithTitle(activity, advertAppInfo.privacyAgreement, singleAdDetailResult, 
                advertAppInfo.downloadButtonText, "隐私政策", false);
    }

    @JavascriptInterface
    public void startDownloadTask(String str, String str2, String str3, String str4) {
        // Appends the ad's tagId and delegates to the five-argument form.
        startDownloadTask(str, str2, str3, str4, this.adDetail.tagId);
    }

    @JavascriptInterface
    public void startDownloadTask(String str, String str2, String str3, String str4, String str5) {
        // The download is driven entirely by adDetail through the downloader.
        this.downloader.handleDownloadClick(this.adDetail, true);
    }

    @JavascriptInterface
    public void startH5DownloadTask(String str) {
        // Installs immediately when the package is ready; otherwise opens the given string in
        // SpeechWebViewActivity.
        if (this.downloader.isReadyToInstall()) {
            this.downloader.installNow();
        } else {
            SpeechWebViewActivity.start(activity, str, adDetail, null, true);
        }
    }

    @JavascriptInterface
    public void webConfig(String str) {
        // A local copy keeps the null check and the cast on the same value. Unlike closeCurrentUI
        // and reloadUrl, this runs on the calling thread.
        WebCallback callback = this.callback;
        if (callback != null) {
            SpeechWebLocationActivity activity = ((WebLocationListener) callback).activity;
            activity.applyWebConfig(str);
        }
    }

    /**
     * Has no methods; the bridge only uses it through a cast to WebLocationListener.
     */
    public interface WebCallback {
    }
}
