package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import app.net.ResultCallback;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import sdk.speech.core.request.ResponseCallback;

/**
 * Opens what an ad's over page leads to: an app ad downloads, installs or opens its app, any
 * other ad opens its landing web page; and the device id the voice-ad SDK reports under.
 */
public final class AdPageHelper {

    /** The ad's target: the app through the downloader when the ad has one, else its landing page. */
    public static void openAdLink(Context context, AdDownloader downloader, OverPageResult overPage, SingleAdDetailResult adDetail) {
        // With a download url but no downloader, the landing page opens with autoDownload on.
        if (!TextUtils.isEmpty(overPage.getDownloadUrl()) && downloader != null) {
            downloader.handleDownloadClick(adDetail, true);
        } else {
            openLandingPage(context, downloader, overPage, adDetail, true, false, null);
        }
    }

    /** The ad's landing web page, where the user starts any download himself. */
    public static void openLandingPageNoAutoDownload(Context context, AdDownloader downloader, OverPageResult overPage, SingleAdDetailResult adDetail) {
        openLandingPage(context, downloader, overPage, adDetail, false, false, null);
    }

    /**
     * Opens the ad's landing web page; autoDownload lets the page start the app's download by
     * itself. With reportClick the click is first reported under clickEvent.
     */
    public static void openLandingPage(Context context, AdDownloader downloader, OverPageResult overPage, SingleAdDetailResult adDetail,
                                       boolean autoDownload, boolean reportClick, String clickEvent) {
        // The click is reported only through a downloader. Without one nothing is reported, even
        // with reportClick set.
        if (reportClick && downloader != null) {
            downloader.reportClick(adDetail, clickEvent);
        }
        // overPage must not be null. Its url and raw data go to the page unchanged.
        SpeechWebLocationActivity.start(context, overPage.getAdUrl(), adDetail, overPage.getRawData(), autoDownload);
    }

    /** Asks for the over page of a landing that was opened without one; the reply goes to the callback. */
    public static void requestOverPage(String logId, ResultCallback callback) {
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", logId);
        map.put("fromPage", 3);
        // The request is asynchronous, and the callback hears of it later.
        repository.adService.overPage(repository.buildParams(map)).enqueue(new ResponseCallback(callback));
    }

    /**
     * The user leaves a landing page: reported with the download state; the page closes when
     * finish is set.
     */
    public static void handleLandingBack(Activity activity, boolean finish, AdDownloader downloader, SingleAdDetailResult adDetail) {
        // Without a downloader the report says not downloaded. The report is sent whether or not
        // the page closes.
        boolean downloaded = downloader != null && downloader.isDownloaded();
        ReportRepository.reportWithData("landing_back_click", Collections.singletonMap("downloaded", downloaded ? 1 : 0));
        if (finish) {
            activity.finish();
        }
    }

    /** A random id made on first use and kept in the SDK's preferences. */
    public static String getDeviceUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("xlx_voice_device", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        // A missing or empty id is replaced with a new one. Every later call returns the stored id
        // until the app's data is cleared.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // apply() writes in the background, and the new id is returned without waiting.
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
