/*
 * Tracks loads in the browse activity's web view to decide when the page is ready. URLs are
 * recorded when their load starts. A finished load that matches a recorded URL by host and path
 * marks the page loaded once. A load error drops its URL, shows the error view and reports the ad
 * id with the error text. The first matched finish installs the touch listener and then either
 * shows the slide guide or starts browsing.
 */
package app.voice.ui.listener;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import app.network2.ReportRepository;
import app.webview.impl.WebViewController;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrowseWebViewClient extends WebViewController.PageListener {

    /**
     * Holds URLs whose load has started and has not yet been matched or failed; add allows the
     * same URL to be held more than once.
     */
    public final List<String> pendingUrls = new ArrayList();
    public final SpeechVoiceBrowseWebViewActivity activity;

    public BrowseWebViewClient(SpeechVoiceBrowseWebViewActivity speechVoiceBrowseWebViewActivity) {
        this.activity = speechVoiceBrowseWebViewActivity;
    }

    @Override // app.webview.impl.WebViewController.PageListener
    public void onReceivedError(WebViewController webView, int i, String str, String str2) {
        // Removes the failing URL so this entry cannot be matched by a later finish;
        // setVisibility(0) is View.VISIBLE.
        this.pendingUrls.remove(str2);
        this.activity.errorView.setVisibility(0);
        HashMap hashMap = new HashMap();
        hashMap.put("adId", this.activity.adDetail.adId);
        hashMap.put("errorDescription", str);
        ReportRepository.reportWithData("browse_page_error", hashMap);
    }

    @Override // app.webview.impl.WebViewController.PageListener
    public void onPageFinished(WebViewController webView, String str) {
        for (String str2 : this.pendingUrls) {
            Uri parse = Uri.parse(str2);
            Uri parse2 = Uri.parse(str);
            if (TextUtils.equals(parse.getHost(), parse2.getHost()) && TextUtils.equals(parse.getPath(), parse2.getPath())) {
                // Removing from the list inside the for-each is only valid because every path
                // below returns at once, which ends the loop.
                this.pendingUrls.remove(str2);
                SpeechVoiceBrowseWebViewActivity speechVoiceBrowseWebViewActivity = this.activity;
                // pageLoaded guards the one-time setup, so later matched finishes only drop their
                // URL.
                if (!speechVoiceBrowseWebViewActivity.pageLoaded) {
                    speechVoiceBrowseWebViewActivity.pageLoaded = true;
                    speechVoiceBrowseWebViewActivity.browseWebView.setOnTouchListener(new BrowseWebViewTouchListener(speechVoiceBrowseWebViewActivity));
                    if (speechVoiceBrowseWebViewActivity.browseInfo.isShowSlideGuide() == 1) {
                        speechVoiceBrowseWebViewActivity.showSlideGuide(true);
                        return;
                    } else {
                        speechVoiceBrowseWebViewActivity.startBrowse();
                        return;
                    }
                }
                return;
            }
        }
    }

    @Override // app.webview.impl.WebViewController.PageListener
    public void onPageStarted(WebViewController webView, String str, Bitmap bitmap) {
        // Loads of the redirect endpoint are never recorded, so their finish can never trigger the
        // loaded setup.
        if (str.contains("/v1/ad/url-redirect")) {
            return;
        }
        this.pendingUrls.add(str);
    }
}
