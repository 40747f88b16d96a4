/*
 * Handles the comment submit reply; only errors act, shown as a toast with the exception message.
 */
package app.live.room;

import app.net.ApiException;
import app.net.SimpleApiCallback;
import app.util.AppUtils;

/**
 * 发送评论回调
 */
public class SendMessageCallback extends SimpleApiCallback<Object> {

    @Override
    public void onError(ApiException e) {
        AppUtils.showToast(e.message);
    }
}
