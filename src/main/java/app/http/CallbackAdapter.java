package app.http;

import app.net.ApiCallback;
import app.net.ApiException;
import app.net.ResultCallback;

/**
 * Hands the outcome of a voice-ad API call (unwrapped from its HttpResponse envelope) to a
 * ResultCallback.
 */
public class CallbackAdapter<T> extends ApiCallback<T> {

    /**
     * Every outcome is forwarded unchanged, and errors stay ApiException.
     */
    public final ResultCallback<T> callback;

    public CallbackAdapter(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T data) {
        callback.onSuccess(data);
    }

    @Override
    public void onError(ApiException e) {
        callback.onError(e);
    }
}
