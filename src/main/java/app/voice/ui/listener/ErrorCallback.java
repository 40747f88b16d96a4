/*
 * Shows the message of a failed request as a toast and adds no handling on success.
 */
package app.voice.ui.listener;

import app.net.ApiException;
import app.net.SimpleApiCallback;
import app.util.AppUtils;

public class ErrorCallback extends SimpleApiCallback<Object> {
    @Override
    public void onError(ApiException e) {
        AppUtils.showToast(e.message);
    }
}
