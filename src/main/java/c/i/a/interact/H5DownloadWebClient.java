/*
 * Handles navigation and error callbacks for the web view of an H5DownloadFragment, reading that
 * fragment's context, adDetail and webView on each call. URLs that are not network URLs are handed
 * to another app. When the ad detail has a tenpay referer, this client reloads every network
 * navigation itself with an explicit Referer header.
 */
package c.i.a.interact;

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

import java.util.HashMap;

public class H5DownloadWebClient extends WebViewClient {

    public final H5DownloadFragment fragment;

    public H5DownloadWebClient(H5DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        view.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 如果不是网址，直接打开其他应用
        if (!URLUtil.isNetworkUrl(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // An app is started only when the fragment is attached and some activity resolves the
            // intent. Otherwise the link is dropped, but true is still returned, so the WebView
            // never tries to load it.
            if (fragment.getContext() != null && intent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            }

            return true;
        }

        // 处理跳转微信支付的情况，需要设置请求头重新加载
        if (fragment.adDetail != null && !TextUtils.isEmpty(fragment.adDetail.tenpayReferer)) {
            HashMap<String, String> extraHeaders = new HashMap<>();
            // Tenpay URLs get the ad's configured referer, and any other URL gets the URL of the
            // page currently shown in the fragment's web view.
            String referer = url.contains("https://wx.tenpay.com") ? fragment.adDetail.tenpayReferer : fragment.webView.getUrl();
            extraHeaders.put("Referer", referer);
            view.loadUrl(url, extraHeaders);
            return true;
        }

        // Returning false lets the WebView load the URL itself, with no extra header.
        return false;
    }
}
