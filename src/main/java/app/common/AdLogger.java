/*
 * Static helpers the voice-ad pages share, with no instances. The image loader and audio strategy
 * are created with the class and handed out as they are. Reports build a parameter map with mapOf,
 * pass it through the AdRepository's buildParams and send the ad service call through
 * MapBuilder.enqueue, so no caller waits for or sees the reply; only reportLogEvent, loadPageData
 * and requestDetail take a callback. Device ids are kept as one comma-separated string in two
 * copies, one in the app's files and one in shared storage, and saveIds writes both.
 */
package app.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.req.UploadErrorData;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.utils.IVoiceImageLoad;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.request.AdLoader;
import app.audio.player.ExoAudioStrategy;
import app.data.Logger2;
import app.net.ApiCallback;
import app.network2.AdRepository;
import app.util.ImageLoaderImpl;
import app.view.state.IndicatorOptions;
import app.view.state.Orientation;

import c.i.a.drawable.DownloadedBadgeDrawable;

/**
 * The voice-ad SDK's shared helpers: its image loader and audio player, sizes, tips, download
 * button progress, the reports it sends to the ad server, the device-id files, and opening apps
 * and buy links.
 */
public final class AdLogger {

    public static final String TAG = "AdLogger";
    /** File, in shared storage and in the app's files, that keeps the device ids seen. */
    public static final String IDS_FILE = "xlx_voice_ids";
    /** Whether touching the voice introduce list stops its auto scroll. */
    public static boolean touchStopsScroll = true;

    /**
     * Created once when the class loads and shared by every page; the getters never return another
     * instance.
     */
    private static final IVoiceImageLoad imageLoader = new ImageLoaderImpl();
    private static final IAudioStrategy audioStrategy = new ExoAudioStrategy();

    // ---- shared services and sizes

    public static IVoiceImageLoad getImageLoader() {
        return imageLoader;
    }

    /** The one audio strategy that the pages share; the page that plays initialises it. */
    public static IAudioStrategy getAudioStrategy() {
        return audioStrategy;
    }

    /** Url of the voice-ad web landing page (on the backend set by app.backend when given). */
    public static String getLandingUrl() {
        // The system property app.backend replaces the whole scheme and host, and the path is
        // appended either way.
        return System.getProperty("app.backend", "https://api.service.example") + "/h5/landing";
    }

    public static int dpToPx(float dp) {
        // Uses the system display density, not a Context's. Adding 0.5 before the int cast rounds
        // to nearest: 3 dp at density 2.625 is 7.875, plus 0.5 is 8.375, cast to 8.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Centre of the indicator dot at position, along the indicator's orientation. */
    public static int convertPosition(IndicatorOptions options, int position) {
        // Distance between dot centres is the item width when set, else a dot's diameter plus its
        // stroke. A vertical indicator with an item height steps by that height instead.
        int step = options.itemWidth > 0 ? options.itemWidth : options.radius * 2 + options.strokeWidth;
        if (options.getOrientation() == Orientation.VERTICAL && options.itemHeight > 0) {
            step = options.itemHeight;
        }
        // The first dot's centre sits one radius plus one stroke in from the edge. With radius 4,
        // stroke 2 and no item sizes, the step is 10, so position 3 lands at 4 + 2 + 30 = 36.
        return options.radius + options.strokeWidth + position * step;
    }

    // ---- views

    /** Shows the tip of a read-aloud state (tip_success, tip_failed ...) in the view. */
    public static void showTip(TextView view, SingleAdDetailResult adResult, String tipKey) {
        int text;
        // Keys not listed, tip_failed among them, get the failed tip.
        switch (tipKey) {
            case "tip_success":
                text = R.string.xlx_voice_tip_success;
                break;
            case "tip_verify":
                text = R.string.xlx_voice_tip_verify;
                break;
            case "tip_no_net":
                text = R.string.xlx_voice_tip_no_net;
                break;
            case "tip_no_voice":
                text = R.string.xlx_voice_tip_no_voice;
                break;
            case "tip_no_short_voice":
                text = R.string.xlx_voice_tip_no_short_voice;
                break;
            case "tip_voice_repeat":
                text = R.string.xlx_voice_tip_voice_repeat;
                break;
            case "tip_reading":
                text = R.string.xlx_voice_tip_reading;
                break;
            case "tip_waiting":
                text = R.string.xlx_voice_tip_waiting;
                break;
            default:
                text = R.string.xlx_voice_tip_failed;
                break;
        }
        view.setText(text);
    }

    /** Shows download progress (0-100) as the fill level of the button's background. */
    public static void setProgressBackground(TextView button, int progress) {
        Drawable background = button.getBackground();
        if (background != null) {
            // Drawable levels run 0 to 10000, so the clamped percentage is scaled by 100. For
            // example, 45 becomes 4500, -5 becomes 0 and 120 becomes 10000. A button with no
            // background is left unchanged.
            background.setLevel(Math.max(0, Math.min(100, progress)) * 100);
        }
    }

    /** Fills the download button's background again when the download is reset or done. */
    public static void resetProgressBackground(TextView button) {
        Drawable background = button.getBackground();
        if (background != null) {
            // 10000 is the top level, the same as 100 in setProgressBackground.
            background.setLevel(10000);
        }
    }

    /** Settings that the voice-ad web pages need. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets media in the page start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Allows http resources inside an https page as the compatibility mode permits.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /** Calls the page's JavaScript function of that name, with the argument (JSON) if one. */
    public static void callJsMethod(WebView webView, String method, String argument) {
        // The argument is inserted verbatim, so it must already be valid JavaScript such as JSON
        // or a quoted string. Method onShow with argument {"a":1} runs onShow({"a":1}), and a null
        // argument gives onShow(). The result is discarded.
        webView.evaluateJavascript(method + "(" + (argument == null ? "" : argument) + ")", null);
    }

    public static void setTopMargin(View view, int topMargin) {
        // The cast needs the view's parent to supply margin layout params; setting them again
        // makes the view lay out anew.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = topMargin;
        view.setLayoutParams(params);
    }

    /**
     * For an app ad, puts a badge (installed / downloaded) over the download button's background
     * and returns it; null for other ads.
     */
    public static DownloadedBadgeDrawable createButtonBadge(TextView button, OverPageResult.ButtonStyleConfig config, boolean appAd) {
        if (!appAd) {
            return null;
        }
        DownloadedBadgeDrawable badge = new DownloadedBadgeDrawable(button.getBackground(), button.getContext());
        // Replacing the background means later setProgressBackground and resetProgressBackground
        // calls act on the badge.
        button.setBackground(badge);
        return badge;
    }

    /** A list of the activity's guide pictures: laid out vertically or sideways, with the decoration if one. */
    public static void setupRecyclerView(Context context, RecyclerView recyclerView, RecyclerView.ItemDecoration decoration, boolean horizontal) {
        // reverseLayout is false, so items run left to right or top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    // ---- text and files

    /** JSON text to put in place of an encoded "data" string: JSON stays as it is, other text becomes a JSON string. */
    public static String formatJson(String text) {
        try {
            // Text that parses as JSON is re-serialised compactly, for example {"a": 1} becomes
            // {"a":1}. Text that fails to parse is instead encoded as a JSON string literal.
            return JsonParser.parseString(text).toString();
        } catch (RuntimeException e) {
            return new Gson().toJson(text);
        }
    }

    /** Text sent url-encoded by a web page. */
    public static String decodeText(String text) {
        try {
            // A malformed escape such as a lone % makes decode throw, and the text then comes back
            // undecoded; + becomes a space.
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** MD5 (hex) of the text: the key a download is saved and recorded under. */
    public static String hashKey(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each byte is masked to 0-255 and printed as two lowercase hex digits, giving 32
            // characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Without an MD5 digest the key falls back to the decimal String.hashCode, which is
            // shorter and not hex.
            return String.valueOf(text.hashCode());
        }
    }

    /** MD5 (hex) of a file, "" when it can't be read. */
    public static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KB chunks, so large downloads are hashed without loading them whole.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // A missing file, a read error and a missing digest all give "", so callers can't tell
            // them apart.
            return "";
        }
    }

    /** Moves a file; an existing target is replaced only when overwrite is set. */
    public static boolean moveFile(String from, String to, boolean overwrite) {
        File target = new File(to);
        // A missing target goes straight to the rename. An existing one makes the call return
        // false without overwrite; with overwrite it is deleted first, so the rename can take its
        // place.
        if (target.exists()) {
            if (!overwrite) {
                return false;
            }
            target.delete();
        }
        // renameTo reports failure as false rather than throwing, for example when source and
        // target are on different file systems.
        return new File(from).renameTo(target);
    }

    /** Writes the frame as a JPEG and returns its path ("" when there is no frame or it can't be written). */
    public static String saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return "";
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 85 of 100. The path is returned once the stream is written, and an
            // IOException from opening or writing gives "".
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    // ---- device ids kept in a shared file and in the app's own files

    public static boolean hasPermission(String permission) {
        // The app context comes from the AdLoader holder; while it is null every permission reads
        // as not granted.
        Context context = AdLoader.InstanceHolder.INSTANCE.getAppContext();
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String readExternalIds() {
        // Missing or unreadable files read as "", the same as an empty id list.
        return read(new File(Environment.getExternalStorageDirectory(), IDS_FILE));
    }

    public static String readLocalIds(Context context) {
        return read(new File(context.getFilesDir(), IDS_FILE));
    }

    /** Ids are stored comma-separated. */
    public static List<String> parseIds(String ids) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(ids)) {
            // Entries are trimmed and blanks dropped, so " a, ,b," gives [a, b]. Null or empty
            // input gives an empty list.
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    public static String joinIds(List<String> ids) {
        // Reverses parseIds for lists without blanks: [a, b] becomes "a,b".
        return TextUtils.join(",", ids);
    }

    /** Writes the ids to the app's files and, with storage permission, to the shared file. */
    public static void saveIds(Context context, String ids) {
        // The app's own copy is always written, but the shared copy only with write-storage
        // permission, so without it the two copies can differ.
        write(new File(context.getFilesDir(), IDS_FILE), ids);
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            write(new File(Environment.getExternalStorageDirectory(), IDS_FILE), ids);
        }
    }

    private static String read(File file) {
        try {
            // The whole file is read at once as UTF-8, and a missing file and a read error both
            // give "".
            return file.exists() ? new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    private static void write(File file, String text) {
        // Each write replaces the whole file rather than appending.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger2.log(Log.WARN, TAG, "ids not saved: " + e);
        }
    }

    // ---- opening apps and links

    public static boolean launchApp(Context context, String packageName) {
        // Null when the package isn't installed or has no launcher entry, and then nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK lets a context that isn't an activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens a goods' buy link: type 1 is a deep link into the shop app, any other type a web page.
     * When the shop app can't take it, the tip is shown and the first listed app is launched.
     */
    public static void openBuyUrl(Activity activity, String logId, int buyUrlType, String buyUrl,
                                  List<String> packageNames, String unInstallTips) {
        // The same VIEW intent serves both types; the type only matters once the start fails.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buyUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
            // Logged only after startActivity returned, so a failed open is never reported as
            // opened.
            report("buy_url_open", mapOf("logId", logId, "buyUrlType", buyUrlType));
        } catch (Exception e) {
            if (!TextUtils.isEmpty(unInstallTips)) {
                android.widget.Toast.makeText(activity, unInstallTips, android.widget.Toast.LENGTH_SHORT).show();
            }
            if (buyUrlType == 1 && packageNames != null && !packageNames.isEmpty()) {
                launchApp(activity, packageNames.get(0));
            }
        }
    }

    // ---- reports to the ad server (fire and forget; failures are only logged)

    private static AdRepository repository() {
        return AdRepository.AdRepositoryHolder.instance;
    }

    private static Map<String, Object> mapOf(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Reads arguments as key, value pairs. A trailing key without a value is dropped, so (a,
        // 1, b) gives {a=1}. Keys go through String.valueOf, and a later duplicate key overwrites
        // an earlier one.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return map;
    }

    private static void report(String what, Map<String, Object> params) {
        // Only writes to the log; the server calls are made by the callers.
        Logger2.log(Log.DEBUG, TAG, what + " " + params);
    }

    /** An SDK error of the given type (4 config, 7 playback, 8 package ...) for the ad. */
    public static void reportError(int type, String message, String adId) {
        Map<String, Object> params = mapOf("type", type, "errorMsg", message, "adId", adId);
        report("error", params);
        // Logged first, then sent to the device-error endpoint; the caller never sees the outcome.
        MapBuilder.enqueue(repository().adService.reportDeviceError(repository().buildParams(params)));
    }

    public static void uploadError(UploadErrorData data) {
        report("upload error", mapOf("data", data));
        // The data object itself, not a map, is handed to buildParams.
        MapBuilder.enqueue(repository().adService.reportDeviceError(repository().buildParams(data)));
    }

    /** Logs an error code that the SDK hands to the app. */
    public static void logError(String code) {
        Logger2.log(Log.ERROR, "SpeechVoice", "ad error: " + code);
    }

    public static void reportAdLog(String logId, String tagId, int type, String rewardList) {
        MapBuilder.enqueue(repository().adService.rewardReport(repository().buildParams(
                mapOf("logId", logId, "tagId", tagId, "type", type, "rewardList", rewardList))));
    }

    public static void reportAdSuccess(String logId, String openLogId, float icpm, boolean again) {
        MapBuilder.enqueue(repository().adService.landingSuccess(repository().buildParams(
                mapOf("logId", logId, "openLogId", openLogId, "icpm", icpm, "again", again ? 1 : 0))));
    }

    public static void reportPageShow(String advertType, String taskType, String page) {
        MapBuilder.enqueue(repository().adService.pageViewReport(repository().buildParams(
                mapOf("advertType", advertType, "taskType", taskType, "page", page))));
    }

    /** The ad's introduce (spoken or video) is over: status "1" played to the end, "2" skipped. */
    public static void reportIntroduceFinish(String logId, String tagId, String status) {
        MapBuilder.enqueue(repository().adService.introduceFinish(repository().buildParams(
                mapOf("logId", logId, "tagId", tagId, "status", status))));
    }

    /** Video play progress: 0 start, 1 to 3 the quarters, 4 the end. */
    public static void reportVideoProgress(String logId, int stage) {
        MapBuilder.enqueue(repository().adService.videoPlayReport(repository().buildParams(mapOf("logId", logId, "stage", stage))));
    }

    public static void reportDownloadStart(String logId, String tagId) {
        MapBuilder.enqueue(repository().adService.notifyDownloadStart(repository().buildParams(mapOf("logId", logId, "tagId", tagId))));
    }

    public static void reportInstall(String token, String logId, String tagId, String packageName,
                                     String downloadMd5, String installMd5, boolean md5Same) {
        // The one report that also sends the token, as "Bearer " followed by it.
        MapBuilder.enqueue(repository().adService.notifyInstallSuccess("Bearer " + token, repository().buildParams(
                mapOf("logId", logId, "tagId", tagId, "packageName", packageName, "downloadMd5", downloadMd5,
                        "installMd5", installMd5, "md5Same", md5Same ? 1 : 0))));
    }

    /** The app the user is sent to (to open or install) for this ad. */
    public static void reportAppInfo(BaseAppInfo info) {
        MapBuilder.enqueue(repository().adService.clickUp(repository().buildParams(info)));
    }

    /** The user gave the task up. */
    public static void onGiveUp(String positionId) {
        MapBuilder.enqueue(repository().adService.taskGiveUp(repository().buildParams(mapOf("positionId", positionId))));
    }

    public static void reportLogEvent(String logId, ApiCallback<Object> callback) {
        // Unlike the reports above, these last three hand the reply to the caller's callback. This
        // one and loadPageData use the page-view endpoint with logId or adId as the only
        // parameter.
        repository().adService.pageViewReport(repository().buildParams(mapOf("logId", logId))).enqueue(callback);
    }

    public static void loadPageData(String adId, ApiCallback<Object> callback) {
        repository().adService.pageViewReport(repository().buildParams(mapOf("adId", adId))).enqueue(callback);
    }

    public static void requestDetail(String logId, ApiCallback<Boolean> callback) {
        // The reply reaches the callback as a Boolean.
        repository().adService.advertDetailShow(repository().buildParams(mapOf("logId", logId))).enqueue(callback);
    }
}
