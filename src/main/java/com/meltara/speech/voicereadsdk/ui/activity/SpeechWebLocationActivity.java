package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.common.AdLogger;
import app.util.ActivityStackManager;
import app.util.AdDownloader;
import app.util.AdPageHelper;
import app.util.AppDownloadListener;
import app.util.AppUtils;
import app.voice.ui.listener.LocationWebViewClient;
import app.voice.ui.listener.WebDownloadCallback;
import app.voice.ui.listener.WebLocationAnimationListener;
import app.voice.ui.listener.WebLocationListener;
import app.webbridge.SpeechJsBridge;

import com.meltara.speech.layout.JsonHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.senduobus.Senduobus;
import com.meltara.speech.voicereadsdk.senduobus.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad's web landing page: the landing H5 with the JS bridge, which the page configures
 * (webConfig) and reloads (reloadUrl); download progress and installs are sent to it as JS events.
 * Opened during a read-aloud task, it shows its guide when the read page asks for the web UI.
 */
public class SpeechWebLocationActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    /** The landing URL the page was opened with. */
    public String pageUrl;
    /** The URL last loaded on the page's request. */
    public String currentUrl;
    public String overPageData;

    public View rootLayout;
    public ViewGroup webContainer;
    public WebView webView;
    public View loadingView;
    public View guideView;
    public View backView;

    public AdDownloader downloader;
    public WebDownloadCallback downloadCallback;

    /** The page asked (webConfig resetTime) to have its timer reset whenever it shows again. */
    public boolean resetTimeEnabled;
    /** An app ad's page returns to its first page when the download completes (webConfig goBackOnFinish). */
    public boolean goBackOnFinish;
    /** Whether the back arrow shows, for pages opened from the landing page. */
    public boolean backEnabled;
    /** The read-aloud voice was closed when the web UI came up. */
    public boolean voiceClosed;
    /** The page's browse time runs (after the guide). */
    public boolean timing;

    /**
     * The landing page's starter. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK
     * to start an activity.
     */
    public static void start(Context context, String url, SingleAdDetailResult adDetail, String overPageData, boolean autoDownload) {
        Intent intent = new Intent(context, SpeechWebLocationActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", adDetail);
        intent.putExtra("extra_over_page_data", overPageData);
        intent.putExtra("extra_auto_download", autoDownload);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void sendJsEvent(SpeechWebLocationActivity activity, String event, Object data) {
        // The data goes to the page as JSON text from Gson.
        activity.callJsMethod(event, JsonHelper.gson.toJson(data));
    }

    public static void updateBackState(SpeechWebLocationActivity activity, boolean enabled) {
        // The flag and the arrow's visibility are always changed together.
        activity.backEnabled = enabled;
        activity.backView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** The page asks to be closed. */
    public static void closePage(SpeechWebLocationActivity activity) {
        activity.finish();
    }

    public static void updateVoiceState(SpeechWebLocationActivity activity, boolean closed) {
        activity.voiceClosed = closed;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar is made transparent before super.onCreate and the content are set up.
        AppUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_web_location);
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        adDetail = getIntent().getParcelableExtra("data");
        pageUrl = getIntent().getStringExtra("url");
        overPageData = getIntent().getStringExtra("extra_over_page_data");

        rootLayout = findViewById(R.id.xlx_voice_root_layout);
        webContainer = findViewById(R.id.xlx_voice_web_container);
        webView = findViewById(R.id.xlx_voice_web_view);
        loadingView = findViewById(R.id.xlx_voice_iv_loading);
        guideView = findViewById(R.id.xlx_voice_guide);
        backView = findViewById(R.id.xlx_voice_iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Registered for bus events such as show_web_ui. It is unregistered in onDestroy.
        Senduobus.getDefault().register(this);

        AdLogger.setupWebView(webView);
        webView.setWebViewClient(new LocationWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading mark goes once the page has loaded.
                loadingView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // The downloader is shared by ad id, log id and package. This page's callback is removed
        // in onDestroy.
        downloader = AdDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        downloadCallback = new WebDownloadCallback(this);
        downloader.addCallback(downloadCallback);
        SpeechJsBridge bridge = new SpeechJsBridge(this, adDetail, overPageData, downloader, webView);
        bridge.callback = new WebLocationListener(this);
        // The page's script reaches the bridge as "android". The bridge's callback lets the page
        // drive this activity.
        webView.addJavascriptInterface(bridge, "android");
        webView.setDownloadListener(new AppDownloadListener(this, adDetail.logId, adDetail.tagId, adDetail.adId, adDetail.packageName, false));

        // The page starts in its just-opened state, with the loading mark spinning and no guide or
        // timing, before the first load.
        resetPage();
        currentUrl = pageUrl;
        webView.loadUrl(pageUrl);

        // An app ad opened to download starts its download with the page.
        if (getIntent().getBooleanExtra("extra_auto_download", false) && !TextUtils.isEmpty(adDetail.downloadUrl)
                && !downloader.isDownloaded()) {
            downloader.handleDownloadClick(adDetail, true);
        }
    }

    /** Back to the state of a page just opened: loading shows, no guide, no browse time. */
    public void resetPage() {
        timing = false;
        // Stops a guide slide still in progress before the guide is hidden.
        guideView.clearAnimation();
        guideView.setVisibility(View.GONE);
        updateBackState(this, false);
        // A turn about the mark's centre every 800 ms, repeated without end.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(rotate);
    }

    /** Settings sent by the page (JSON): resetTime, goBackOnFinish. */
    public void applyWebConfig(String config) {
        try {
            JSONObject json = new JSONObject(config);
            // A missing key keeps the current value. Invalid JSON leaves both settings unchanged.
            resetTimeEnabled = json.optBoolean("resetTime", resetTimeEnabled);
            goBackOnFinish = json.optBoolean("goBackOnFinish", goBackOnFinish);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void callJsMethod(String method, String data) {
        AdLogger.callJsMethod(webView, method, data);
    }

    /** Starts the page's browse time: while it runs, the page's timer is reset whenever it shows again. */
    public void startTiming() {
        timing = true;
    }

    /** The read page asks for the web UI: the guide slides in, then the voice stops and the browse time starts. */
    @Subscribe
    public void onEvent(EventBusEntity entity) {
        if (TextUtils.equals(entity.msg, "show_web_ui")) {
            // Slides the guide up from one own height below to its place in 500 ms.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(500);
            animation.setAnimationListener(new WebLocationAnimationListener(this));
            guideView.startAnimation(animation);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reset is sent only after browse time has started and only if the page asked for it.
        if (timing && resetTimeEnabled) {
            callJsMethod("resetTime", null);
        }
    }

    @Override
    public void onBackPressed() {
        // Going back through the page's history comes first. The back arrow stays only while more
        // history remains.
        if (webView.canGoBack()) {
            webView.goBack();
            updateBackState(this, webView.canGoBack());
            return;
        }
        // With no history left, the landing's back handling runs with true.
        AdPageHelper.handleLandingBack(this, true, downloader, adDetail);
    }

    @Override
    public void onDestroy() {
        // Listeners are detached and the WebView destroyed before super.onDestroy.
        Senduobus.getDefault().unregister(this);
        downloader.removeCallback(downloadCallback);
        webView.destroy();
        super.onDestroy();
    }
}
