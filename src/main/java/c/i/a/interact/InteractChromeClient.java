/*
 * Handles page prompts for the interactive WebView: it confirms every JavaScript alert without
 * showing a dialog, and grants microphone capture when a page asks for it.
 */
package c.i.a.interact;

import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class InteractChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        String[] resources = request.getResources();
        for (String resource : resources) {
            // Each matching entry grants only audio capture; any other requested resource is never
            // granted here.
            if (TextUtils.equals(resource, PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
            }
        }
    }
}
