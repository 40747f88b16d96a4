/*
 * Runs a ZixunCountView's circular progress and percentage text from a CountDownTimer, and reports
 * the reading task when the time is up. Progress is the elapsed share of totalMillis, so it climbs
 * from 0 to 100 as the time left shrinks. onFinish forces 100%. When a listener is set, it sends a
 * CTaskReward for the activity's taskId through RetrofitClient, and ZixunSendFinishCallback
 * handles the reply. Finally onFinish clears the view's running flag.
 */
package app.ad.cpu.listener;

import android.os.CountDownTimer;
import android.util.Log;

import app.net2.ApiService;
import app.net2.RetrofitClient;

import com.xq.qyad.bean.dt.CTaskReward;
import com.xq.qyad.ui.zixun.ZixunActivity;
import com.xq.qyad.ui.zixun.ZixunCountdownListener;

public class ZixunCountDownTimer extends CountDownTimer {
    public final ZixunCountView view;
    public final long totalMillis;

    public ZixunCountDownTimer(ZixunCountView view, long millisInFuture, long countDownInterval, long totalMillis) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.totalMillis = totalMillis;
    }
    @Override
    public void onFinish() {
        Log.d("ZixunTimePointView", "onProgressOver");
        view.progressView.setProgress(100);
        view.numText.setText("100%");
        Log.d("ZixunTimePointView", "sendNewsCountToServer");
        ZixunCountView.CountdownListener listener = view.listener;
        // With no listener, for instance after stopTimer dropped it, the timer only completes the
        // display and nothing is reported.
        if (listener != null) {
            // 监听器由ZixunActivity提供，倒计时结束后向服务器上报任务完成
            ZixunActivity activity = ((ZixunCountdownListener) listener).this$0;
            ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            RetrofitClient.InstanceHolder.instance.subscribeObservable(service.getFloatBallTimesInfo(activity.getRequestBody(new CTaskReward(activity.taskId, ""))), new ZixunSendFinishCallback(activity));
        }
        // Cleared last, so that startTimer can begin a new run.
        view.running = false;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // 当前进度
        view.progressView.setProgress(100 - (int) ((millisUntilFinished * 100) / totalMillis));
        // With totalMillis 30000 and 12000 ms left, 12000*100/30000 = 40, so 60% is shown. The
        // multiplication happens in long before the int cast.
        view.numText.setText(100 - (int) ((millisUntilFinished * 100) / totalMillis) + "%");
    }
}
