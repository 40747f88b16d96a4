/*
 * Receives the result of the award request that RewardedVideoListener sends after a reward; it
 * only logs success or failure and passes transport errors to the base fragment observer first.
 */
package app.tixian;

import android.util.Log;

import app.ads.ui.LoadingFragment;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;

public class VideoLookedCallback extends LoadingFragment.LoadingFragmentObserver {

    public VideoLookedCallback(TixianFragment activity, boolean errorWithFinish) {
        // errorWithFinish goes to the base observer; RewardedVideoListener passes false.
        activity.super(errorWithFinish);
    }

    @Override
    public void onSuccess(Object result) {
        Logger2.log(Log.VERBOSE, "TixianFragment", ((BaseResultBean) result).doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger2.log(Log.VERBOSE, "TixianFragment", "sendVideoLooked 失败");
    }
}
