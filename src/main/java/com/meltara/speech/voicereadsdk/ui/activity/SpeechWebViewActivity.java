package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.base.BaseActivity;
import app.common.AdLogger;
import app.util.ActivityStackManager;
import app.util.AdDownloader;
import app.util.AppDownloadListener;
import app.util.ThrottledClickListener;
import app.voice.ui.listener.ActivityWebChromeClient;
import app.voice.ui.listener.SpeechWebViewClient;
import app.webbridge.SpeechJsBridge;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * The voice-ad SDK's in-app web page: loads a URL with the JS bridge under a title bar and, unless
 * the starter hides it, the ad's download button below. It may cover only the lower part of the
 * screen (window height proportion) over a transparent window.
 */
public class SpeechWebViewActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    /** Title given by the starter; while empty the page's own title shows. */
    public String pageTitle;
    public Toolbar titleBar;
    public WebView webView;
    public TextView downloadButton;
    public AdDownloader downloader;
    public AdDownloader.DownloadCallback downloadCallback;

    /**
     * Shared by the start methods. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static Intent createIntent(Context context, String url, SingleAdDetailResult adDetail) {
        Intent intent = new Intent(context, SpeechWebViewActivity.class);
        intent.putExtra("data", adDetail);
        intent.putExtra("url", url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, String url, SingleAdDetailResult adDetail, String downloadButtonText, boolean hideDownloadButton) {
        // An empty title leaves the page's own title in the bar.
        startWithTitle(context, url, adDetail, downloadButtonText, "", hideDownloadButton);
    }

    public static void startWithTitle(Context context, String url, SingleAdDetailResult adDetail, String downloadButtonText, String title, boolean hideDownloadButton) {
        Intent intent = createIntent(context, url, adDetail);
        intent.putExtra("title", title);
        // The key is spelled "hindDownloadButton" here and in initDownloadButton. The spellings
        // must match or the button is never hidden.
        intent.putExtra("hindDownloadButton", hideDownloadButton);
        intent.putExtra("DownloadButtonText", downloadButtonText);
        context.startActivity(intent);
    }

    /** A goods page of a live ad: adId is the goods' own ad, reported on its download clicks. */
    public static void start(Context context, String url, SingleAdDetailResult adDetail, String downloadButtonText, String title,
                             boolean hideDownloadButton, String adId, float windowHeightProportion) {
        Intent intent = createIntent(context, url, adDetail);
        intent.putExtra("title", title);
        intent.putExtra("hindDownloadButton", hideDownloadButton);
        intent.putExtra("DownloadButtonText", downloadButtonText);
        // When set, it replaces adDetail.adId for the downloader and the download listener.
        intent.putExtra("extra_ad_id", adId);
        intent.putExtra("extra_window_height_proportion", windowHeightProportion);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.xlx_voice_activity_web_view);
        adDetail = intent.getParcelableExtra("data");
        pageTitle = intent.getStringExtra("title");
        // The ad-shown report happens only when the starter asks for it.
        if (intent.getBooleanExtra("extra_call_ad_show", false)) {
            ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        }

        titleBar = findViewById(R.id.xlx_voice_title_bar);
        webView = findViewById(R.id.xlx_voice_web_view);
        downloadButton = findViewById(R.id.xlx_voice_tv_download);

        titleBar.setTitle(TextUtils.isEmpty(pageTitle) ? "" : pageTitle);
        titleBar.setNavigationIcon(R.drawable.xlx_voice_close);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A starter may hide the title bar entirely.
        if (intent.getBooleanExtra("extra_hint_title_view", false)) {
            titleBar.setVisibility(View.GONE);
        }

        // A proportion below 1 shows the page over the lower part of the screen only.
        float proportion = intent.getFloatExtra("extra_window_height_proportion", 1.0f);
        // Only a value strictly between 0 and 1 changes the height. For example, 0.6 on a 2400 px
        // screen gives 1440 px. Other values, and the 1.0 default, keep the layout's own height.
        if (proportion > 0 && proportion < 1) {
            View content = findViewById(R.id.xlx_voice_content_layout);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.height = (int) (getResources().getDisplayMetrics().heightPixels * proportion);
            content.setLayoutParams(params);
        }

        AdLogger.setupWebView(webView);
        // A transparent page shows the page below through itself (the window is translucent).
        if (intent.getBooleanExtra("extra_transparent", false)) {
            findViewById(R.id.xlx_voice_content_layout).setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        webView.setWebViewClient(new SpeechWebViewClient(this));
        webView.setWebChromeClient(new ActivityWebChromeClient(this));

        String adId = intent.getStringExtra("extra_ad_id");
        // Without adDetail there is no bridge, no download listener and no downloader, so the
        // button is hidden.
        if (adDetail != null) {
            if (TextUtils.isEmpty(adId)) {
                adId = adDetail.adId;
            }
            downloader = AdDownloader.getInstance(this, adId, adDetail.logId, adDetail.packageName);
            webView.addJavascriptInterface(new SpeechJsBridge(this, adDetail, null, downloader, webView), "android");
            webView.setDownloadListener(new AppDownloadListener(this, adDetail.logId, adDetail.tagId, adId, adDetail.packageName, false));
        }
        initDownloadButton(intent);

        String url = intent.getStringExtra("url");
        // A null or empty URL loads nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** The ad's download button: hidden on request or without an ad; shows the download's progress. */
    public void initDownloadButton(Intent intent) {
        // The callback is left unset here, which is why onDestroy checks it for null.
        if (downloader == null || intent.getBooleanExtra("hindDownloadButton", false)) {
            downloadButton.setVisibility(View.GONE);
            return;
        }
        String buttonText = intent.getStringExtra("DownloadButtonText");
        if (!TextUtils.isEmpty(buttonText)) {
            downloadButton.setText(buttonText);
        }
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                downloader.handleDownloadClick(adDetail, true);
            }
        });
        downloadCallback = new AdDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                // The button fills with the progress and shows it as text, for example 42%.
                AdLogger.setProgressBackground(downloadButton, progress);
                downloadButton.setText(progress + "%");
            }

            @Override
            public void onPackageAdded(String packageName) {
                downloadButton.setText(R.string.xlx_voice_open_app);
            }

            @Override
            public void onFinish() {
                // The download stopped before it completed.
                downloadButton.setText(R.string.xlx_voice_continue_download);
            }

            @Override
            public void onReset() {
                // The download completed: the app installs next.
                AdLogger.resetProgressBackground(downloadButton);
                downloadButton.setText(R.string.xlx_voice_install_now);
            }
        };
        downloader.addCallback(downloadCallback);
    }

    @Override
    public void onBackPressed() {
        // Going back through the page's history comes before closing the page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The callback exists only when the button was shown with a downloader.
        if (downloader != null && downloadCallback != null) {
            downloader.removeCallback(downloadCallback);
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
