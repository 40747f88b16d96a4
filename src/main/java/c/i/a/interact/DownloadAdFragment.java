/*
 * Base page for a downloadable app ad, tying the shared AdDownloader to the download button and
 * its badge. initData fills the views from overPage and adDetail, registers this fragment as a
 * downloader callback and registers a download-complete receiver. onDestroyView undoes both
 * registrations. Download events then drive the button: progress shows a percentage and hides the
 * badge, finish shows a fixed label, and reset restores the label and badge text. A tap on the
 * button reports, notifies the SDK listener, opens the ad link and hides the gesture hint.
 */
package c.i.a.interact;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.ViewAnimations;
import c.i.a.drawable.DownloadedBadgeDrawable;
import app.network2.ReportRepository;
import app.ad.request.AdLoader;
import app.util.AdDownloader;
import app.util.AdPageHelper;
import app.util.AppUtils;
import app.util.TextAnimationTask;
import app.util.ThrottledClickListener;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.ui.activity.interact.VideoInteractActivity;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import java.util.Collections;

public abstract class DownloadAdFragment extends BaseInteractFragment implements AdDownloader.DownloadCallback {

    public XzVoiceRoundImageView iconView;
    public TextView adNameView;
    public TextView introduceView;
    public TextView downloadView;

    public TextView appInfoView;
    public TextView appInVideoTip;
    public ViewGroup gestureLayer;
    public TextView gestureTip;
    public ImageView gestureIcon;

    /**
     * Shared downloader for this ad's id, log id and package. It is obtained in initData.
     */
    public AdDownloader downloadHelper;
    /**
     * Pending animation cancelled on the first button tap.
     */
    public ViewAnimations.AnimationHandle downloadTask;
    /**
     * Set false once the download button is tapped.
     */
    public boolean gestureVisible = true;
    /**
     * May stay null when createButtonBadge returns none, so every use checks it.
     */
    public DownloadedBadgeDrawable downloadBadge;
    /**
     * Registered on the context in initData and unregistered in onDestroyView.
     */
    public BroadcastReceiver downloadReceiver;

    @Override
    public void onFinish() {
        downloadView.setText("继续下载");
    }

    @Override
    public void onProgress(int progress) {
        // For example, progress 42 paints the background for 42 and shows "42%". The badge is
        // hidden while downloading.
        AdLogger.setProgressBackground(downloadView, progress);
        downloadView.setText(progress + "%");
        if (downloadBadge != null) {
            downloadBadge.showDowndloadedBadge = false;
        }
    }

    @Override
    public void initViews(View rootView) {
        iconView = rootView.findViewById(R.id.xlx_voice_iv_ad_icon);
        adNameView  = rootView.findViewById(R.id.xlx_voice_tv_ad_name);
        introduceView = rootView.findViewById(R.id.xlx_voice_tv_ad_introduce);

        downloadView = rootView.findViewById(R.id.xlx_voice_tv_download);
        appInfoView = rootView.findViewById(R.id.xlx_voice_tv_app_info);
        appInVideoTip = rootView.findViewById(R.id.xlx_voice_tv_app_in_video);
        gestureLayer = rootView.findViewById(R.id.xlx_voice_layout_gesture);
        gestureTip = rootView.findViewById(R.id.xlx_voice_tv_gesture);
        gestureIcon = rootView.findViewById(R.id.xlx_voice_iv_gesture);
    }

    @Override
    public void onPackageAdded(String packageName) {
        if (downloadBadge != null) {
            // Switches the badge text to the installed label, which also makes the badge visible
            // again.
            downloadBadge.setBadgeText("已安装");
        }
    }

    @Override
    public void onReset() {
        AdLogger.resetProgressBackground(downloadView);
        // Uses the over-page button text when overPage exists, otherwise the ad detail's download
        // text. adDetail must then be non-null.
        downloadView.setText(overPage != null ? overPage.getAdvertButton() : adDetail.downloadTipsText);
        if (downloadBadge != null) {
            downloadBadge.setBadgeText("已下载");
        }
    }

    @Override
    public void onFullPageShow(boolean isFullPage, boolean isInit) {
        TextView targetView = downloadView;
        TextView animTargetView = targetView;
        // overPage must be non-null. Both flags are ignored here.
        OverPageResult.ButtonStyleConfig config = overPage.getButtonStyleConfig();
        if (config != null) {
            // The show time is in seconds. For example, 3 delays the text animation by 3000 ms.
            targetView.postDelayed(new TextAnimationTask(animTargetView, config), config.getAnimationShowTime() * 1000L);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // adDetail and overPage must both be non-null by now, as the parent's initData just read
        // them from the arguments.
        downloadHelper = AdDownloader.getInstance(getContext(), adDetail.adId, adDetail.logId, adDetail.packageName);
        downloadHelper.addCallback(this);

        adNameView.setText(overPage.getAdName());
        introduceView.setText(overPage.getAdvertIntroduce());
        AdLogger.getImageLoader().loadImage(getContext(), overPage.getSponsorLogo(), iconView);

        downloadView.setText(overPage.getAdvertButton());
        // The badge is attached to the button and is given whether the advert type is "11".
        downloadBadge = AdLogger.createButtonBadge(downloadView, overPage.getButtonStyleConfig(), "11".equals(adDetail.advertType));

        // App info shows only when present, marked as having info and with appInfoIsShow equal to
        // 1. Otherwise the view keeps its layout visibility.
        if (overPage.getAdvertAppInfo() != null
                && overPage.getAdvertAppInfo().hasAdvertAppInfo
                && overPage.getAdvertAppInfo().appInfoIsShow == 1) {
            appInfoView.setVisibility(View.VISIBLE);
            CharSequence ss = AppUtils.buildAppInfoText(getContext(), adDetail, overPage.getAdvertAppInfo());
            // LinkMovementMethod makes clickable spans in the text respond, and the transparent
            // highlight hides the tap flash.
            appInfoView.setMovementMethod(LinkMovementMethod.getInstance());
            appInfoView.setHighlightColor(Color.TRANSPARENT);
            appInfoView.setText(ss);
        }

        appInVideoTip.setText(overPage.getAppInVideoTip());

        // The badge state is chosen in order: installed, then ready to install, otherwise hidden.
        if (downloadBadge != null) {
            if (downloadHelper.isInstalled()) {
                downloadBadge.setBadgeText("已安装");
            } else if (downloadHelper.isReadyToInstall()) {
                downloadBadge.setBadgeText("已下载");
            } else {
                downloadBadge.showDowndloadedBadge = false;
            }
        }

        gestureTip.setText(overPage.getGestureTip());

        // Each matching broadcast runs onReset through the receiver.
        downloadReceiver = new DownloadCompleteReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meltara.speech.download_complete");
        getContext().registerReceiver(downloadReceiver, intentFilter);

    }

    @Override
    public void initListeners() {
        downloadView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // On tap, the order is: clear gestureVisible, report, call onAdVideoBarClick when
                // a listener exists, open the ad link, then hide the gesture layer.
                DownloadAdFragment fragment = DownloadAdFragment.this;
                fragment.gestureVisible = false;
                // Track parameters are sent only when hosted by VideoInteractActivity, otherwise
                // an empty map.
                ReportRepository.reportWithData("interact_video_mix_download_click", fragment.getActivity() instanceof VideoInteractActivity ? ((VideoInteractActivity) fragment.getActivity()).buildTrackParams() : Collections.emptyMap());
                LormeTecListener lormeTecListener = AdLoader.InstanceHolder.INSTANCE.adListener;
                if (lormeTecListener != null) {
                    lormeTecListener.onAdVideoBarClick();
                }
                AdPageHelper.openAdLink(fragment.getContext(), fragment.downloadHelper, fragment.overPage, fragment.adDetail);
                fragment.gestureLayer.setVisibility(View.GONE);
                // Cancels and drops any pending animation so a later tap does not cancel it twice.
                if (fragment.downloadTask != null) {
                    fragment.downloadTask.cancel();
                    fragment.downloadTask = null;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadReceiver != null) {
            getContext().unregisterReceiver(downloadReceiver);
        }
        // Pairs with addCallback in initData so the shared downloader stops calling into this
        // fragment.
        downloadHelper.removeCallback(this);
    }

}
