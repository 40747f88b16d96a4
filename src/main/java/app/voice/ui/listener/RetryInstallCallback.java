/*
 * Passes a retry-install response to its presenter; the result is stored on the presenter before
 * updateRetryInstall is called, so that method already sees the field set.
 */
package app.voice.ui.listener;

import app.net.ApiCallback;

import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

public class RetryInstallCallback extends ApiCallback<RetryInstallResult> {
    public final InstallRetryPresenter owner;

    public RetryInstallCallback(InstallRetryPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onSuccess(RetryInstallResult retryInstallResult) {
        RetryInstallResult retryInstallResult2 = retryInstallResult;
        InstallRetryPresenter presenter = this.owner;
        presenter.retryInstallResult = retryInstallResult2;
        presenter.updateRetryInstall(retryInstallResult2);
    }
}
