/*
 * Callbacks a voice check uses to signal start, failure and voice errors.
 */
package app.lormetec;

/**
 * describe: 能力回调
 */
public interface AdStateListener {
    void onVerifyStart();

    void onVerifyFailed(int errCode);

    void onVoiceError(int errCode);
}
