/*
 * Handles the reply to a floating-ball award request for a NewsPointView. A successful reply plays
 * a bounce animation on the credit text showing the gained amount and schedules the view's
 * delayedTask three seconds later. It then credits AppState, stores the returned ball and cycle
 * counters on the view, notifies its listener, counts the reward and starts the next reading
 * round. Failures only write a log line.
 */
package app.task.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.ui.task.NewsPointView;
import com.xy.ldzjjs.R;

import app.data.AppState;
import app.data.Logger2;

public class NewsCountCallback extends NewsPointView.PointCallback {
    public final NewsPointView pointView;

    public NewsCountCallback(NewsPointView pointView, boolean isLoading) {
        pointView.super(isLoading);
        this.pointView = pointView;
    }

    @Override
    public void onResponse(Object o) {
        BaseResultBean baseResultBean = (BaseResultBean) o;
        if(baseResultBean.doesSuccess()){
            Logger2.b(2, "VewsPointView", "sendNewsCountToServer 成功");
            int creditType = ((MTaskBall) baseResultBean.getData()).getCredit_type();
            int credit = ((MTaskBall) baseResultBean.getData()).getCredit();
            Log.d("VewsPointView", "onGetNewsCountFromServer");
            pointView.creditText.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(pointView.context, R.anim.qy_anim_bounce);
            // Credit type 2 is labelled and credited as vouchers; every other type is labelled as
            // coins and added to today's reward, matching the branch further down.
            if (creditType == 2) {
                pointView.creditText.setText("+" + credit + "提现卷");
            } else {
                pointView.creditText.setText("+" + credit + "金币");
            }
            pointView.creditText.startAnimation(animation);
            animation.setAnimationListener(new PointAnimationListener(pointView));
            // The handler is created lazily on the first reward and then reused, so every later
            // round posts onto the same Handler.
            if (pointView.handler == null) {
                pointView.handler = new Handler();
            }
            pointView.handler.postDelayed(pointView.delayedTask, 3000L);
            if(((MTaskBall) baseResultBean.getData()).getCredit_type() == 2)
                AppState.getInstance().addVouchers(((MTaskBall) baseResultBean.getData()).getCredit());
            else
                AppState.getInstance().addTodayReward(((MTaskBall) baseResultBean.getData()).getCredit());
            pointView.taskBall = (MTaskBall) baseResultBean.getData();
            pointView.cycleReadNum = ((MTaskBall) baseResultBean.getData()).getCycle_read_num();
            pointView.cycle = ((MTaskBall) baseResultBean.getData()).getCycle();
            if(pointView.listener != null)
                pointView.listener.onBallUpdated((MTaskBall) baseResultBean.getData());

            // Counts this reward before the next round is started from inside this callback, so
            // rounds chain one after another only while replies succeed.
            pointView.rewardCount++;
            //继续发起下一轮
            pointView.startRound(false);
        }else{
            Logger2.b(2, "VewsPointView", "sendNewsCountToServer 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.b(2, "VewsPointView", "sendNewsCountToServer 失败");
    }
}
