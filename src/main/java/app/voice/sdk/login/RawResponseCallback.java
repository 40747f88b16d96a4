package app.voice.sdk.login;

import app.net.ApiCallback;
import app.net.ApiException;
import app.net.RawApiCallback;

/** Hands the whole JSON text of a successful answer (code 200) to a string callback. */
public class RawResponseCallback extends RawApiCallback {
    /**
     * The callback must be non-null; both methods call it unchecked.
     */
    private final ApiCallback<String> callback;

    public RawResponseCallback(ApiCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        // The raw JSON text is passed on unchanged.
        callback.onSuccess(data);
    }

    @Override
    public void onError(ApiException e) {
        callback.onError(e);
    }
}
