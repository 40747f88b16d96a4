/*
 * Drives the reading progress bar of a NewsPointView. When the countdown ends, it asks the server
 * to award the view's floating ball and hands the reply to NewsCountCallback, which starts the
 * next round.
 */
package app.task.fragment;

import android.os.CountDownTimer;
import android.util.Log;

import com.google.gson.Gson;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.ui.task.NewsPointView;

import app.net2.ApiService;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;

public class NewsPointTimer extends CountDownTimer {
    public final NewsPointView pointView;
    public final long totalMillis;

    public NewsPointTimer(NewsPointView pointView, long millisInFuture, long countDownInterval, long totalMillis) {
        super(millisInFuture, countDownInterval);
        this.pointView = pointView;
        this.totalMillis = totalMillis;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Progress is the elapsed share in percent: with totalMillis 10000 and 2500 ms left, 100 -
        // 25 = 75. Multiplying in long before dividing keeps the fraction, and totalMillis must be
        // nonzero.
        pointView.progressBar.setProgress(100 - (int) (millisUntilFinished * 100L / totalMillis));
    }

    @Override
    public void onFinish() {
        Log.d("VewsPointView", "onProgressOver");
        // The bar is forced to 100 here because onTick is not guaranteed to run with zero time
        // left.
        pointView.counting = false;
        pointView.progressBar.setProgress(100);
        Log.d("VewsPointView", "sendNewsCountToServer");
        ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient client = RetrofitClient.InstanceHolder.instance;
        CTaskBall ball = new CTaskBall(pointView.ballId, "");
        String json = new Gson().toJson(ball);
        client.subscribeObservable(apiService.awardFloatBall(new JsonRequestBody(json)), new NewsCountCallback(pointView, false));
    }
}
