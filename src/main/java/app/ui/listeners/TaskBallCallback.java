/*
 * Observer for the floating task ball request made by BDVideoFragment.onVideoStart. A successful
 * result is stored on the fragment as taskBall, bound to the point view as ball type 3, and the
 * view is made visible. A failed result or an error is only logged, so taskBall stays null and the
 * next video start asks again.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import app.ads.ui.LoadingFragment;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;

public class TaskBallCallback extends LoadingFragment.LoadingFragmentObserver {
    public final BDVideoFragment fragment;

    public TaskBallCallback(BDVideoFragment fragment,boolean showLoading) {
        // LoadingFragmentObserver is an inner class, so the fragment has to be supplied as its
        // enclosing instance through this qualified super call.
        fragment.super(showLoading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        // The unchecked cast requires the API to deliver a BaseResultBean of MTaskBall.
        BaseResultBean<MTaskBall> result = (BaseResultBean<MTaskBall>) obj;
        if (result.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "BDActVideoFragment", "getTaskFloatBall 成功");
            fragment.taskBall = result.getData();
            fragment.newsPointView.bindBall(3, fragment.taskBall);
            fragment.newsPointView.setVisibility(View.VISIBLE);
        } else {
            Logger2.log(Log.VERBOSE, "BDActVideoFragment", "getTaskFloatBall 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base observer handles the error first; this override only adds a log line.
        super.onError(e);
        Logger2.log(Log.VERBOSE, "BDActVideoFragment", "getTaskFloatBall 失败");
    }
}
