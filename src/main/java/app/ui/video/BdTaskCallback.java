/*
 * Receives the float-ball task response that BdVideoFragment requests when a video starts playing
 * without a ball. On success it stores the MTaskBall on the fragment, binds it to pointView as
 * task type 3 and makes the view visible. A failed result, or an error passed to the base
 * observer, is only logged.
 */
package app.ui.video;

import android.util.Log;
import android.view.View;

import app.data.Logger2;
import app.ads.ui.LoadingFragment;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;

/**
 * 初始化任务悬浮球数据回调
 */
public class BdTaskCallback extends LoadingFragment.LoadingFragmentObserver {
    public final BdVideoFragment bdFragment;

    public BdTaskCallback(BdVideoFragment bdFragment, boolean showLoading) {
        // LoadingFragmentObserver is inner to LoadingFragment, so the fragment is given as the
        // enclosing instance; showLoading decides whether the base shows a loading indicator.
        bdFragment.super(showLoading);
        this.bdFragment = bdFragment;
    }

    @Override
    public void onSuccess(Object o) {
        BaseResultBean result = (BaseResultBean) o;
        if (result.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "BDVideoFragment", "getTaskFloatBall \u6210\u529f");
            bdFragment.taskBall = (MTaskBall) result.getData();
            // This relies on pointView having been set in initView before the response arrives.
            bdFragment.pointView.bindBall(3, bdFragment.taskBall);
            bdFragment.pointView.setVisibility(View.VISIBLE);
        } else {
            Logger2.log(Log.VERBOSE, "BDVideoFragment", "getTaskFloatBall \u5931\u8d25");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "BDVideoFragment", "getTaskFloatBall \u5931\u8d25");
    }
}
