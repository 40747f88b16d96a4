/*
 * Compound view that shows a circular progress ring and a percentage label for a timed reading
 * task. startTimer creates a ZixunCountDownTimer over durationMs with 100 ms ticks. The running
 * flag is set here and cleared by the timer's onFinish or by stopTimer, and while it is set no
 * second run starts. stopTimer also drops the listener, so the finish report has to be registered
 * again before the next run can send it.
 */
package app.ad.cpu.listener;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xq.qyad.widget.CircularProgressView;
import com.xy.ldzjjs.R;

public class ZixunCountView extends RelativeLayout {

    public TextView numText;
    public CircularProgressView progressView;
    public Context context;

    /**
     * Marker type with no methods. The timer casts it to ZixunCountdownListener to reach the
     * activity.
     */
    public interface CountdownListener {
    }

    public ZixunCountView.CountdownListener listener;
    public CountDownTimer timer;

    public boolean running;
    /**
     * Default of 30 seconds. setCdTime replaces it using a value given in seconds.
     */
    public long durationMs = 30000L;

    public ZixunCountView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_zx_news_count, this);
        numText = findViewById(R.id.num);
        progressView = findViewById(R.id.progress);
    }

    public void startTimer() {
        // A call made while a run is active does nothing, and the current timer and progress stay
        // as they are.
        if (running) return;
        progressView.setProgress(0);
        numText.setText("0%");
        long totalMillis = durationMs;
        if (!running) {
            running = true;
            // millisInFuture and totalMillis are the same value, so the percentage spans exactly
            // the configured duration.
            timer = new ZixunCountDownTimer(this, totalMillis, 100, totalMillis);
            timer.start();
        }
    }

    /**
     * 取消计时器
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            running = false;
            timer = null;
        }
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * 设置倒计时时长（秒）
     */
    public void setCdTime(int time) {
        // The multiplication is done in int before widening, for example 45 becomes 45000 ms.
        durationMs = time * 1000;
    }

    /**
     * 倒计时结束回调
     */
    public void setListener(ZixunCountView.CountdownListener listener) {
        this.listener = listener;
    }
}
