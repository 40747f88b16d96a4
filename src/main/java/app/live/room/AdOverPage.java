/*
 * Base page for a live-room ad. It shows the ad's icon, name, description and a download button,
 * and keeps that button in step with a download. setAdData must run first: it stores the ad detail
 * and over-page data, gets the shared downloader for the ad and registers this page as its
 * callback. bindOverPage, onReset and onDownloadClick all read adDetail, so they depend on that
 * call. A throttled tap on the button runs onDownloadClick, and detaching from the window
 * unregisters the callback.
 */
package app.live.room;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;

import app.ad.request.AdLoader;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.util.AdDownloader;
import app.util.AdPageHelper;
import app.util.DebounceHandler;
import app.util.ThrottledClickListener;
import app.voice.page.AdLandingRouter;
import app.common.MapBuilder;
import app.common.AdLogger;

import java.util.HashMap;
import java.util.Map;

public abstract class AdOverPage extends LiveVideoView implements AdDownloader.DownloadCallback {

    public ImageView adIcon;

    public TextView adDesc, adName, downloadButton;

    /**
     * Downloader shared per ad, obtained in setAdData. It is null until then, and onDownloadClick
     * returns early in that case.
     */
    public AdDownloader adController;


    public AdOverPage(@NonNull SpeechVoiceLiveVideoV2Activity context, IVideoPlayer videoPlayer, DebounceHandler handler) {
        super(context, videoPlayer, handler);
    }

    /**
     * Downloader callback: tints the button background by progress and shows the value as a
     * percentage, so 42 becomes "42%".
     */
    @Override
    public void onProgress(int progress) {
        // 按钮进度
        AdLogger.setProgressBackground(downloadButton, progress);

        downloadButton.setText(progress + "%");
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onPackageAdded(String packageName) {

    }

    /**
     * Restores the idle label after a download is reset, preferring the over-page button text.
     * When no over-page data was bound, it falls back to the ad detail's download tips text.
     */
    @Override
    public void onReset() {
        AdLogger.resetProgressBackground(downloadButton);
        downloadButton.setText(overPageResult != null ? overPageResult.getAppButton() : adDetail.downloadTipsText);
    }

    /**
     * Registration adds this page to the downloader's callbacks, and the matching removal is in
     * onDetachedFromWindow.
     */
    @Override
    public void setAdData(SingleAdDetailResult detailResult, OverPageResult pageResult) {
        adDetail = detailResult;
        overPageResult = pageResult;
        adController = AdDownloader.getInstance(activity, adDetail.adId, adDetail.logId, adDetail.packageName);
        adController.addCallback(this);
    }

    /**
     * Extra fields for report events. When no over-page result is bound the map comes back empty.
     */
    public Map<String, Object> getReportPrivateParams() {
        HashMap<String, Object> map = new HashMap<>();
        if (overPageResult != null) {
            map.put("page_type", overPageResult.getPageType());
            map.put("video_id", overPageResult.getVideoId());
        }
        return map;
    }

    /**
     * Interactive advert types, those listed in AdLandingRouter.interactModes, show the sponsor
     * logo and ad name. All other types show the app icon and app name. Requires adDetail from
     * setAdData.
     */
    @Override
    public void bindOverPage(OverPageResult result) {
        super.bindOverPage(result);

        if (AdLandingRouter.interactModes.contains(adDetail.advertType)) {
            AdLogger.getImageLoader().loadImage(activity, result.getSponsorLogo(), adIcon);
            adName.setText(result.getAdName());
        } else {
            AdLogger.getImageLoader().loadImage(activity, result.getAppIcon(), adIcon);
            adName.setText(result.getAppName());
        }
        adDesc.setText(result.getAdIntroduce());
        downloadButton.setText(result.getAppButton());
    }

    @Override
    public void initEmojiPanel() {
        super.initEmojiPanel();
    }

    /**
     * Unregisters this page so the shared downloader stops calling into a detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adController != null) {
            adController.removeCallback(this);
        }
    }

    /**
     * Interactive types first notify the SDK listener's video-bar click, if one is set, then open
     * the ad link and report an interact click. Other types open the landing page with the
     * "landing_download_click" event.
     */
    public void onDownloadClick() {
        if (adController == null) {
            return;
        }
        if (AdLandingRouter.interactModes.contains(adDetail.advertType)) {
            AdLoader adLoader = AdLoader.InstanceHolder.INSTANCE;
            LormeTecListener callback = adLoader.adListener;
            if (callback != null) {
                callback.onAdVideoBarClick();
            }
            // 跳转落地页
            AdPageHelper.openAdLink(getContext(), adController, overPageResult, adDetail);
            // 埋点
            ReportRepository.reportWithData("interact_video_introduce_download_click", getReportPrivateParams());
        } else {
            AdPageHelper.openLandingPage(activity, adController, overPageResult, adDetail, false, true, "landing_download_click");
        }

        // For advert types "11" and "7" only, a last-download request is queued with the log id
        // and nickname. This happens only when the app is neither installed nor already downloaded
        // to a local file.
        if (TextUtils.equals(adDetail.advertType, "11") || TextUtils.equals(adDetail.advertType, "7")) {
            if (!adController.isInstalled() && !adController.hasLocalFile()) {
                AdRepository repository = AdRepository.AdRepositoryHolder.instance;
                HashMap<String, Object> map = MapBuilder.mapOf("logId", adDetail.logId, "nickname", getNickname());
                MapBuilder.enqueue(repository.adService.userLastDownload(repository.buildParams(map)));
            }
        }
    }

    @Override
    public void findViews() {
        super.findViews();
        adIcon = findViewById(R.id.xlx_voice_iv_ad_icon);
        adDesc = findViewById(R.id.xlx_voice_tv_ad_desc);
        adName = findViewById(R.id.xlx_voice_tv_ad_name);
        downloadButton = findViewById(R.id.xlx_voice_tv_download);
    }

    /**
     * Needs downloadButton, which is assigned in findViews.
     */
    @Override
    public void initListeners() {
        super.initListeners();

        // The throttled listener filters rapid repeat taps, so one burst of taps triggers a single
        // download action.
        downloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                onDownloadClick();
            }
        });
    }
}
