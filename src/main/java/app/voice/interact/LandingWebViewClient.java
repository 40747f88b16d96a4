/*
 * WebViewClient for the H5 landing page. After each load it calls the page's landing-mode JS hook,
 * and it also signals a paused download when the last download failed. On navigation it hands
 * non-web schemes to other apps, and it may reload web URLs itself with a chosen Referer header.
 */
package app.voice.interact;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltara.speech.voicereadsdk.ui.activity.interact.SpeechVoiceInteractLandingH5Activity;

import java.util.HashMap;

import app.common.AdLogger;

/**
 * 落地页内部WebViewClient
 */
public class LandingWebViewClient extends WebViewClient {
    
        public final SpeechVoiceInteractLandingH5Activity activity;
    
        public LandingWebViewClient(SpeechVoiceInteractLandingH5Activity activity) {
            this.activity = activity;
        }
    
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onReceivedSslError(view, handler, error);
        }
    
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // A failed resource load turns the web view background white.
            view.setBackgroundColor(Color.WHITE);
        }
    
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AdLogger.callJsMethod(view, "toggleLandingMode", null);
            // When the tracker reports a failed download, the page is told through
            // "download_pause" after the landing-mode call.
            if (activity.tracker.isDownloadFailed()) {
                AdLogger.callJsMethod(view, "download_pause", null);
            }
        }
    
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Non-http(s) URLs such as app schemes go to an ACTION_VIEW intent. The method returns
            // true even when no app resolves, so the web view never tries to load the scheme
            // itself.
            if (!URLUtil.isNetworkUrl(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    // NEW_TASK lets the target app open in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
                return true;
            }
            // Referer handling applies only when the ad result carries a non-empty referer. URLs
            // containing the payment host get that referer, and all others get the web view's
            // current URL. The method returns true because loadUrl was already called here.
            if (activity.adResult != null && !TextUtils.isEmpty(activity.adResult.tenpayReferer)) {
                HashMap<String, String> header = new HashMap<>();
                if (url.contains("https://wx.tenpay.com")) {
                    header.put("Referer", activity.adResult.tenpayReferer);
                } else {
                    header.put("Referer", activity.webView.getUrl());
                }
                view.loadUrl(url, header);
                return true;
            }
            // False lets the WebView load the URL normally.
            return false;
        }

}
