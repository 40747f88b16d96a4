/*
 * Drives page-load, navigation and SSL callbacks for the web view of an InteractH5Fragment,
 * sharing state with it through the fragment's public fields. When a page finishes, it clears
 * history once if that was requested, posts a page-finish event on the bus and refreshes the back
 * button. One second later it stops the refresh icon's animation. URL handling matches the
 * download client: schemes that are not network schemes go to another app, and when a tenpay
 * referer is set, network URLs are reloaded with a Referer header.
 */
package c.i.a.interact;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.senduobus.Senduobus;

import java.util.HashMap;

public class InteractH5WebClient extends WebViewClient {

    public final InteractH5Fragment fragment;

    public InteractH5WebClient(InteractH5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 页面加载完成时首次加载的内容已记录到history，此时可以清理（重定向页面除外）
        if (fragment.clearHistoryPending && !url.contains("v1/ad/url-redirect")) {
            fragment.webView.clearHistory();
            fragment.clearHistoryPending = false;
        }

        Senduobus.getDefault().post(EventBusEntity.createInteractPageFinish());
        fragment.updateBackButton();

        // Handler() binds to the current thread's looper, which is the UI thread for WebView
        // callbacks. The null check covers a refresh icon that was never set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != fragment.refreshIcon) {
                    fragment.refreshIcon.clearAnimation();
                }
            }
        }, 1000);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 如果不是网址，直接打开其他应用
        if (!URLUtil.isNetworkUrl(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (fragment.getContext() != null && intent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
            }

            return true;
        }

        // 处理跳转微信支付的情况，需要设置请求头重新加载
        if (fragment.adDetail != null && !TextUtils.isEmpty(fragment.adDetail.tenpayReferer)) {
            HashMap<String, String> extraHeaders = new HashMap<>();
            String referer = url.contains("https://wx.tenpay.com") ? fragment.adDetail.tenpayReferer : fragment.webView.getUrl();
            extraHeaders.put("Referer", referer);
            view.loadUrl(url, extraHeaders);
            return true;
        }

        return false;
    }
}
