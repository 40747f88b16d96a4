/*
 * Hosts an interactive ad's H5 page in a WebView under a title bar with back, refresh and close
 * controls. The host reports state through onPageChanged and onFullPageShow, and both of them
 * re-run updateBackButton and updateCloseButton so the bar follows it. initData wires downloads
 * and the JavaScript bridge, loads the ad URL and installs the click handlers. Back and close
 * either act on the WebView or the ad directly, or post entities through Senduobus for the host.
 */
package c.i.a.interact;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AdLogger;
import app.voice.dialog.VideoQuitDialog;
import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.AdDownloader;
import app.util.AppDownloadListener;
import app.util.ThrottledClickListener;
import c.i.a.webdownload.WebDownloadCallback;
import app.webbridge.SpeechJsBridge;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.senduobus.Senduobus;

public class InteractH5Fragment extends BaseInteractFragment {

    public static final int DEFAULT_VALUE = 0;
    public View refreshView;
    public View backView;
    public ImageView refreshIcon;
    public WebView webView;
    public TextView titleView;
    public View closeView;
    public RotateAnimation refreshAnimation;
    public String adUrl  = "";
    public boolean isVisible = false;
    public boolean isHidden = false;
    public boolean clearHistoryPending;
    /**
     * Latches once the close button has been shown, so later updates keep it shown while the page
     * stays visible, even if isHidden turns false.
     */
    public boolean closeShown = false;
    public boolean isFullPage = false;

    public AdDownloader.DownloadCallback downloadCallback;
    public AdDownloader adController;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_fragment_interact_h5;
    }

    @Override
    public void initViews(View view) {
        webView = view.findViewById(R.id.xlx_voice_web_view);
        backView = view.findViewById(R.id.xlx_voice_back);
        titleView = view.findViewById(R.id.xlx_voice_tv_title);
        refreshView = view.findViewById(R.id.xlx_voice_fl_refresh);
        refreshIcon = view.findViewById(R.id.xlx_voice_iv_refresh);
        closeView = view.findViewById(R.id.xlx_voice_close);
        // Relative-to-self pivots of 0.5 spin the icon about its centre, and a repeat count of -1
        // (infinite) at 800 ms per turn keeps it spinning until it is stopped.
        refreshAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setDuration(800L);
        refreshAnimation.setRepeatCount(-1);
        refreshAnimation.setFillAfter(true);
        AdLogger.setupWebView(webView);
        webView.setWebViewClient(new InteractH5WebClient(this));
        webView.setWebChromeClient(new InteractChromeClient());
    }

    @Override
    public void onPageChanged(boolean isHidden, boolean isFullPage) {
        this.isFullPage = isFullPage;
        this.isHidden = isHidden;
        updateBackButton();
        updateCloseButton();
    }

    @Override
    public void onFullPageShow(boolean isVisible, boolean scrollEnabled) {
        this.isVisible = isVisible;
        // Scrolls only when the full page is becoming visible with scrolling allowed, both objects
        // exist and auto scroll is enabled (value 1).
        if (isVisible && scrollEnabled && webView != null && overPage != null) {
            if (overPage.getEnableAutoScroll() == 1) {
                webView.scrollTo(0, overPage.getWebScrollPosition());
            }
        }
        updateBackButton();
        updateCloseButton();
    }

    @Override
    public void initData() {
        super.initData();

        String packageName = adDetail.packageName;
        if (TextUtils.isEmpty(packageName) && overPage != null) {
            packageName = overPage.getH5PackageName();
        }

        adController = AdDownloader.getInstance(getContext(), adDetail.adId,
                adDetail.logId, packageName);
        adController.addCallback(downloadCallback = new WebDownloadCallback(webView,
                adDetail.adName, packageName));
        webView.addJavascriptInterface(new SpeechJsBridge(getActivity(), adDetail,
                overPage == null ? null : overPage.getRawData(), adController, webView), "android");
        webView.setDownloadListener(new AppDownloadListener(getActivity(), adDetail.logId, adDetail.tagId,
                adDetail.adId, packageName, false));
        // Stored so that refresh reloads the original ad URL rather than whatever page the user
        // has navigated to.
        this.adUrl = overPage.getAdUrl();
        this.webView.loadUrl(adUrl);
        backView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (webView != null && webView.canGoBack()) {
                    InteractH5Fragment fragment = InteractH5Fragment.this;
                    WebBackForwardList backForwardList = fragment.webView.copyBackForwardList();
                    // Walks back from one step before the current entry while WebView allows the
                    // offset, and jumps to the first entry that is a network URL outside the
                    // excluded host prefix. For example, with history [A, P, C], C current at
                    // index 2 and P excluded: offset -1 reaches P, which is skipped, and offset -2
                    // reaches A, so goBackOrForward(-2) lands on A. If no entry qualifies, the
                    // click does nothing.
                    for (int offset = -1; fragment.webView.canGoBackOrForward(offset); offset--) {
                        int index = backForwardList.getCurrentIndex() + offset;
                        WebHistoryItem historyItem = backForwardList.getItemAtIndex(index);
                        String itemUrl = historyItem.getUrl();
                        if (URLUtil.isNetworkUrl(itemUrl) && !TextUtils.isEmpty(itemUrl) && !itemUrl.toLowerCase().startsWith("https://wx.tenpay.com")) {
                            fragment.webView.goBackOrForward(offset);
                            return;
                        }
                    }

                } else {
                    // With no in-page history, back asks the host to leave the full-page view
                    // instead.
                    EventBusEntity entity = EventBusEntity.createInteractVideoChange();
                    entity.putBoolean("bundle_is_full_page", false);
                    Senduobus.getDefault().post(entity);
                }
            }
        });
        closeView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Closes the ad at once in full-page mode, or when no retention layer is set to
                // show (isShow other than 1); otherwise it opens a retention dialog.
                if (isFullPage || overPage == null || overPage.getRetentionLayer() == null || overPage.getRetentionLayer().getIsShow() != 1) {
                    ActivityStackManager.Holder.INSTANCE.closeAd();
                } else {
                    EventBusEntity entity = EventBusEntity.createInteractVideoStatusChange();
                    entity.putBoolean("bundle_video_status", true);
                    Senduobus.getDefault().post(entity);
                    VideoQuitDialog retentionDialog = new VideoQuitDialog(getContext());
                    OverPageResult.RetentionLayer retentionLayer = overPage.getRetentionLayer();
                    if (retentionLayer != null) {
                        ReportRepository.reportSimple("interact_h5_quit_view");
                        retentionDialog.titleView.setText(retentionLayer.getTitle());
                        retentionDialog.contentView.setText(retentionLayer.getContent());
                        // The cancel view carries the exit label and uses ExitClickListener, while
                        // the confirm view carries the layer's cancel label and uses
                        // ContinueClickListener.
                        retentionDialog.cancelView.setText(retentionLayer.getExitButton());
                        retentionDialog.confirmView.setText(retentionLayer.getCancelButton());
                    }

                    retentionDialog.cancelListener = ExitClickListener.instance;
                    retentionDialog.confirmListener = new ContinueClickListener(InteractH5Fragment.this);
                    retentionDialog.show();
                }
            }
        });
        refreshView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Sets the pending flag before reloading the stored URL; nothing in this class
                // clears the flag or stops the spinner.
                clearHistoryPending = true;
                webView.loadUrl(adUrl);
                refreshIcon.startAnimation(refreshAnimation);
            }
        });
        titleView.setText(overPage.getPageTitle());
    }

    public final void updateBackButton() {
        // Back is shown whenever the WebView has history or the full page is visible, since back
        // then leaves full page; otherwise GONE removes it from the layout.
        boolean isVisible = this.webView.canGoBack() || this.isVisible;
        this.backView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void updateCloseButton() {
        // Close appears only while visible; when not visible it becomes INVISIBLE and keeps its
        // layout space, and closeShown stays latched for the next visible period.
        if (isVisible && (closeShown  || isHidden)) {
            closeShown = true;
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addCallback in initData, so the downloader no longer holds this fragment's
        // callback once the view is gone.
        adController.removeCallback(downloadCallback);
    }
}
