/*
 * Handles the result of reporting a watched video for channelIndex. On success it stores amount
 * and txq_num in videoStart and videoEnd and adds both to AppState's today reward and vouchers. It
 * then refreshes the current page and calls reportVideo(channelIndex). Failures and errors only
 * log.
 */
package app.home.news;

import android.util.Log;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MAdSuccess;

import app.ads.ui.LoadingFragment;
import app.data.AppState;
import app.data.Logger2;

public class VideoLookedCallback extends LoadingFragment.LoadingFragmentObserver {
    public final int channelIndex;
    public final NewsFragment fragment;

    public VideoLookedCallback(NewsFragment fragment, int channelIndex) {
        // Qualified superclass call: the NewsFragment is the enclosing instance of the inner
        // LoadingFragmentObserver.
        fragment.super();
        this.fragment = fragment;
        this.channelIndex = channelIndex;
    }

    @Override
    public void onSuccess(Object data) {
        BaseResultBean<MAdSuccess> info = (BaseResultBean<MAdSuccess>) data;
        if (info.doesSuccess()) {
            Logger2.log(Log.VERBOSE, NewsFragment.TAG, "sendVideoLooked 成功");
            fragment.videoStart = info.getData().getAmount();
            fragment.videoEnd = info.getData().getTxq_num();

            // The totals grow by each successful response, so a response handled twice is counted
            // twice.
            AppState.getInstance().addTodayReward(info.getData().getAmount());
            AppState.getInstance().addVouchers(info.getData().getTxq_num());

            fragment.refreshCurrentPage();
            // reportVideo runs after refreshCurrentPage, with the channel index captured when the
            // callback was created.
            fragment.reportVideo(channelIndex);

        } else {
            Logger2.log(Log.VERBOSE, NewsFragment.TAG, "sendVideoLooked 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, NewsFragment.TAG, "sendVideoLooked 失败");
    }
}
