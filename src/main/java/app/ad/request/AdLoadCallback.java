/*
 * Receives an ad load's outcome: the loaded result, or an error code and message.
 */
package app.ad.request;

/**
 * 封装广告加载的成功与失败回调
 */
public interface AdLoadCallback {

    void onAdLoadSuccess(LoadedAd result);

    void onAdLoadError(int code, String message);
}
