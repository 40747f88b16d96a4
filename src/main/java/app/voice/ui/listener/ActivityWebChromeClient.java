/*
 * Hosts the speech web view's page scripts: alerts are acknowledged without a dialog, microphone
 * capture is granted by comparing hosts with the activity's "url" extra, and page titles reach the
 * activity's title bar only when it has no pageTitle of its own.
 */
package app.voice.ui.listener;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

public class ActivityWebChromeClient extends WebChromeClient {
    public final SpeechWebViewActivity activity;

    public ActivityWebChromeClient(SpeechWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming and returning true marks the alert as handled, so no dialog is shown and the
        // page script continues at once.
        result.confirm();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        String[] resources = request.getResources();

        for (String res : resources) {
            if (TextUtils.equals(res, PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                // Only the site of the page that was opened here may record, not one it leads to.
                if (TextUtils.equals(request.getOrigin().getHost(), Uri.parse(String.valueOf(activity.getIntent().getStringExtra("url"))).getHost())) {
                    request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                } else {
                    request.deny();
                }
                // Only the first audio-capture entry is answered; a request without one receives
                // neither grant nor deny here.
                return;
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        // A non-empty pageTitle set on the activity wins, and empty page titles are ignored.
        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(activity.pageTitle)) {
            activity.titleBar.setTitle(title);
        }
    }
}
