/*
 * Handles the response to the watched-ad report sent by RewardVideoManager, logging whether the
 * server result succeeded or the request failed, without changing any state.
 */
package app.ad;

import android.util.Log;

import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;

public class VideoLookedSubscriber extends RewardVideoManager.ResultSubscriber {
    @Override
    public void onSuccess(Object data) {
        String str;
        // The raw generic type delivers Object, so the cast assumes the report call yields a
        // BaseResultBean.
        BaseResultBean resultBean = (BaseResultBean) data;
        if (resultBean.doesSuccess()) {
            str = "sendVideoLooked 成功";
        } else {
            str = "sendVideoLooked 失败";
        }
        Logger2.log(Log.VERBOSE, "RewardVideoAdManager", str);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "RewardVideoAdManager", "sendVideoLooked 失败");
    }

    public VideoLookedSubscriber(RewardVideoManager manager) {
        // The qualified super call binds the inner ResultSubscriber to the given manager.
        manager.super();
    }
}
