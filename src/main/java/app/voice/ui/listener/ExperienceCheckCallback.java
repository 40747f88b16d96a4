/*
 * Routes the server's experience check answer back to the host activity. On success it records the
 * remaining seconds, then either rewards the user or passes the result on. On failure it shows the
 * error message and either closes the ad or passes on a null result.
 */
package app.voice.ui.listener;

import app.net.ApiCallback;
import app.net.ApiException;
import app.util.ActivityStackManager;
import app.util.AppUtils;

import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;

public class ExperienceCheckCallback extends ApiCallback {

    public final ExperienceBaseActivity host;

    public ExperienceCheckCallback(ExperienceBaseActivity host) {
        this.host = host;
    }

    @Override
    public void onError(ApiException e) {
        AppUtils.showToastMessage(e.message, false);
        host.dismissLoading();

        // Error code 8013 closes the ad; any other code reports a null check result to the host
        // instead.
        if (e.code == 8013) {
            ActivityStackManager.Holder.INSTANCE.closeAd();
        } else {
            host.handleCheckResult((ExperienceCheckResult) null);
        }
    }

    @Override
    public void onSuccess(Object data) {
        ExperienceCheckResult result = (ExperienceCheckResult) data;
        host.surplusNeedSeconds = result.getNeedSecond();
        host.dismissLoading();

        if (result.isResult()) {
            host.rewardUser(result.getTipsSecond());
        } else {
            host.handleCheckResult(result);
        }
    }
}
