package sdk.speech.core.request;

import app.net.ResultCallback;

import voice.sdk.login.OverPageCallback;

/** The over-page answer for the over pages: parsed as OverPageCallback does, handed to a ResultCallback. */
public class ResponseCallback extends OverPageCallback {
    /**
     * Adds nothing: parsing, errors and results are those of OverPageCallback.
     */
    public ResponseCallback(ResultCallback callback) {
        super(callback);
    }
}
