/*
 * Answers a WebView page's JavaScript alerts without showing a dialog and grants microphone access
 * only to origins whose host matches the stored page URL's host.
 */
package app.voice.interact;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class LandingWebChromeClient extends WebChromeClient {
    /**
     * Compared by host only, so scheme and port are ignored.
     */
    public final String pageUrl;

    public LandingWebChromeClient(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming at once and returning true lets the script continue with no dialog.
        result.confirm();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        String[] resources = request.getResources();
        for (String resource : resources) {
            if (TextUtils.equals(resource, PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                // Only the site of the landing page may record, not one it leads to.
                if (TextUtils.equals(request.getOrigin().getHost(), Uri.parse(String.valueOf(pageUrl)).getHost())) {
                    // Only audio capture is granted, even if more was asked; requests without it
                    // are left unanswered.
                    request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                } else {
                    request.deny();
                }
            }
        }
    }
}
