/*
 * Web view client for the location page. It decides how URLs load: network URLs get a Referer
 * header when the ad carries a tenpay referer, and other schemes go to an external app. After each
 * finished page it clears the loading animation a second later and may call the page's resetTime
 * script. When the main page itself fails, it switches to a white background below the status bar.
 */
package app.voice.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.AppUtils;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import java.util.HashMap;

public class LocationWebViewClient extends WebViewClient {
    public final SpeechWebLocationActivity activity;

    public LocationWebViewClient(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // For http and https URLs, returning false lets the web view load normally; returning true
        // after loadUrl replaces that load with one carrying the header.
        if (URLUtil.isNetworkUrl(str)) {
            SingleAdDetailResult singleAdDetailResult = this.activity.adDetail;
            if (singleAdDetailResult != null && !TextUtils.isEmpty(singleAdDetailResult.tenpayReferer)) {
                HashMap hashMap = new HashMap();
                // URLs containing the wx.tenpay.com address get the ad's stored referer, and all
                // others send the web view's current URL as Referer.
                hashMap.put("Referer", str.contains("https://wx.tenpay.com") ? this.activity.adDetail.tenpayReferer : this.activity.webView.getUrl());
                webView.loadUrl(str, hashMap);
                return true;
            }
            return false;
        }
        try {
            // Other schemes are opened through ACTION_VIEW. When no app resolves the intent
            // nothing is started, yet true is still returned, so the web view does not load the
            // URL either.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                intent.setFlags(268435456);
                this.activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or starting the intent falls back to the default
            // WebViewClient decision.
            return super.shouldOverrideUrlLoading(webView, str);
        }
        return true;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // new Handler() binds to the thread running this callback, and the animation is cleared
        // 1000 ms after each finished page.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                LocationWebViewClient.this.activity.loadingView.clearAnimation();
            }
        }, 1000L);
        // resetTime is called with a null argument, and only when the activity has
        // resetTimeEnabled set.
        if (this.activity.resetTimeEnabled) {
            SpeechWebLocationActivity speechWebLocationActivity = this.activity;
            speechWebLocationActivity.callJsMethod("resetTime", null);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling the handler stops the load that hit the SSL error.
        sslErrorHandler.cancel();
        webView.getSettings().setJavaScriptEnabled(true);
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        Uri parse = Uri.parse(str2);
        Uri parse2 = Uri.parse(this.activity.pageUrl);
        if (TextUtils.equals(parse.getHost(), parse2.getHost())) {
            String path = parse.getPath();
            String path2 = parse2.getPath();
            // The main page itself failed: show a white background below the status bar
            if ((TextUtils.equals(path, path2) || ("".equals(path) && "/".equals(path2)) || ("".equals(path2) && "/".equals(path))) && TextUtils.equals(parse.getQuery(), parse2.getQuery())) {
                this.activity.webView.setBackgroundColor(-1);
                this.activity.webContainer.setBackgroundColor(-1);
                SpeechWebLocationActivity speechWebLocationActivity = this.activity;
                speechWebLocationActivity.rootLayout.setPadding(0, AppUtils.getStatusBarHeight(speechWebLocationActivity), 0, 0);
            }
        }
    }
}
