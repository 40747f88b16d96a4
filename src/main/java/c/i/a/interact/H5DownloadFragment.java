/*
 * Shows the ad's web page in a fragment and connects it to app downloading. initViews must run
 * before initData, because initData attaches the download callback, the JavaScript bridge and the
 * download listener to webView and then loads the ad URL. The package name is taken from the ad
 * detail, or from the over page when that is empty. The downloader, the callback and the listener
 * all receive this same name.
 */
package c.i.a.interact;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import app.common.AdLogger;
import app.util.AdDownloader;
import app.util.AppDownloadListener;
import c.i.a.webdownload.WebDownloadCallback;
import app.webbridge.SpeechJsBridge;

import com.meltara.speech.voicereadsdk.R;

public class H5DownloadFragment extends BaseInteractFragment {

    public WebView webView;
    public AdDownloader adController;
    public AdDownloader.DownloadCallback downloadCallback;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_fragment_h5_download;
    }

    @Override
    public void initViews(View view) {
        webView = view.findViewById(R.id.xlx_voice_web_view);
        // A color of 0 is fully transparent, so the fragment's layout shows through behind the
        // page.
        webView.setBackgroundColor(0);
        AdLogger.setupWebView(webView);
        webView.setWebViewClient(new H5DownloadWebClient(this));
        webView.setWebChromeClient(new H5DownloadChromeClient(this));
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
        // The callback is kept in a field so onDestroyView can remove this same object.
        adController.addCallback(downloadCallback = new WebDownloadCallback(webView,
                adDetail.adName, packageName));
        // Page scripts reach this bridge as the global "android". When overPage is null, the
        // bridge gets null raw data.
        webView.addJavascriptInterface(new SpeechJsBridge(getActivity(), adDetail,
                overPage == null ? null : overPage.getRawData(), adController, webView), "android");
        webView.setDownloadListener(new AppDownloadListener(getActivity(), adDetail.logId, adDetail.tagId,
                adDetail.adId, packageName, false));
        // Loading happens last so the first page load already has the bridge and download listener
        // in place.
        this.webView.loadUrl(overPage.getAdUrl());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the callback stops the downloader from updating the web view of a view that has
        // been destroyed.
        adController.removeCallback(downloadCallback);
    }
}
