/*
 * Network callback for a red-rain reward claim. On success it updates the remaining count on the
 * fragment's redrainBean and records award and txq_num in videoStart and videoEnd. It also adds
 * both values to the app-wide totals in AppState, then calls reportVideo with the index given at
 * construction. A failed result or an error only logs.
 */
package app.home.news;

import android.util.Log;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MRedrainSuccessBean;

import app.data.AppState;
import app.data.Logger2;
import app.ads.ui.LoadingFragment;

public class RedrainSuccessCallback extends LoadingFragment.LoadingFragmentObserver{
    public final NewsFragment fragment;
    public final int index;
    @Override public void onSuccess(Object object) {
        BaseResultBean<MRedrainSuccessBean> it = (BaseResultBean<MRedrainSuccessBean>) object;
        if(it.doesSuccess()){
            // Requires redrainBean to be loaded already by the red-rain data request, or this
            // dereference throws.
            fragment.redrainBean.setSy_num(it.getData().getSy_num());
            fragment.videoStart = it.getData().getAward();
            fragment.videoEnd = it.getData().getTxq_num();
            //刷新金币
            AppState.getInstance().addTodayReward(it.getData().getAward());
            AppState.getInstance().addVouchers(it.getData().getTxq_num());
            fragment.reportVideo(index);
        }else{
            Logger2.log(Log.VERBOSE, "NewsFragment", "getRedrainData 失败");
        }
    }
    @Override public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "NewsFragment", "getRedrainData 失败");
    }
    public RedrainSuccessCallback(NewsFragment fragment, boolean isToastResponse, int index) {
        fragment.super(isToastResponse);
        this.fragment = fragment;
        this.index = index;
    }
}
