/*
 * Controls navigation inside the speech web page's WebView. Network URLs load in place, with a
 * Referer header added when the ad detail carries a tenpay referer. Other schemes are handed to a
 * matching app through an ACTION_VIEW intent, after which the page closes itself if the URL begins
 * with one of the advert's auto-finish prefixes. Load errors on a transparent page give the window
 * an opaque light background.
 */
package app.voice.ui.listener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltara.speech.voicereadsdk.bean.resp.AdvertRead;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SpeechWebViewClient extends WebViewClient {

    public final SpeechWebViewActivity activity;

    public SpeechWebViewClient(SpeechWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the activity without a transition on the first prefix that matches. It does nothing
     * when the advert read config is null or its prefix list is null or empty.
     */
    public final void checkAutoFinish(String url) {
        AdvertRead advertRead = this.activity.adDetail.advertRead;
        if (advertRead == null) {
            return;
        }

        Collection<String> collection = advertRead.getAutoFinishUrlSchemes();
        if (collection == null || collection.isEmpty()) {
            return;
        }

        for (String curr : advertRead.getAutoFinishUrlSchemes()) {
            if (!url.startsWith(curr)) {
                continue;
            }
            activity.finish();
            // Zero animation resources make the close instant.
            activity.overridePendingTransition(0, 0);
            return;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only pages opened with extra_transparent true get the solid #FAFAFA background; others
        // keep their window background.
        if (this.activity.getIntent().getBooleanExtra("extra_transparent", false)) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FAFAFA")));
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
        view.getSettings().setJavaScriptEnabled(true);
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isNetworkUrl(url)) {
            SingleAdDetailResult adDetail = activity.adDetail;
            // Without a tenpay referer, returning false lets the WebView load the URL itself with
            // its default headers.
            if (adDetail == null || TextUtils.isEmpty(adDetail.tenpayReferer)) {
                return false;
            }

            Map<String, String> extraHeaders = new HashMap<>();
            // Example: a URL containing the tenpay host gets the configured tenpay referer, and
            // any other network URL gets the WebView's current page URL.
            String referer = url.contains("https://wx.tenpay.com") ? activity.adDetail.tenpayReferer : activity.webView.getUrl();
            extraHeaders.put("Referer", referer);
            // The URL is loaded here with the headers and true is returned, so the WebView does
            // not also load it on its own.
            view.loadUrl(url, extraHeaders);
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // When no app handles the scheme, nothing is started but true is still returned, so
            // the WebView does not try to load the URL.
            if(intent.resolveActivity(activity.getPackageManager()) != null) {
                // NEW_TASK launches the handling app in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // Auto-finish is checked only after a launch, so an unhandled scheme keeps the
                // page open.
                checkAutoFinish(url);
            }
            return true;
        } catch (Exception e){
            e.printStackTrace();
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
