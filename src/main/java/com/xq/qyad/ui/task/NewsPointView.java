/*
 * Draws a reading-reward ball (a ring around a coloured disc, with a credit bubble above) and
 * counts reading rounds with a NewsPointTimer. The ball's label and colour come from cycle and
 * cycleReadNum: the rounds read out of the cycle, or a red "红包" once all are read. bindBall loads
 * the server's ball and starts a round. A tap resumes counting, or on a full cycle asks the
 * PointUpdateListener host to open the red packet, and showReward then claims the packet through
 * upgradeFloatBall. The counting flag keeps two timers from running, and release stops everything
 * when the view is detached.
 */
package com.xq.qyad.ui.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.widget.CircularProgressView;

import app.data.Logger2;
import app.net2.ApiService;
import app.net2.JsonRequestBody;
import app.net2.RetrofitClient;
import app.task.fragment.NewsCountCallback;
import app.task.fragment.NewsPointClickListener;
import app.task.fragment.NewsPointRefreshClickListener;
import app.task.fragment.NewsPointTimer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The reading reward ball shown over the news and video feeds: a ring fills while the user reads,
 * each full round is reported and paid ("+N金币" pops up), and once the cycle's rounds are done the
 * ball turns into a red packet that the host opens with a reward video.
 */
public class NewsPointView extends LinearLayout {

    /**
     * One reading round lasts 30 000 ms, that is 30 seconds, and every round's timer is given this
     * length.
     */
    public static final long ROUND_MILLIS = 30000L;

    public Context context;
    public TextView creditText;
    public CircularProgressView progressBar;
    public TextView ballText;
    public Handler handler;
    /** Hides the credit bubble again. */
    public Runnable delayedTask = () -> creditText.setVisibility(View.INVISIBLE);
    public MTaskBall taskBall;
    public int ballId;
    /**
     * Rounds per cycle as the server sent them; with 0 the ball can never turn into a red packet.
     */
    public int cycle;
    /**
     * Rounds read in the current cycle; set back to 0 when the red packet is claimed.
     */
    public int cycleReadNum;
    public int rewardCount;
    /**
     * True while a round's timer runs; startRound checks it so that a second call does not restart
     * a running round.
     */
    public boolean counting;
    /**
     * Starts true, so a bound ball counts before the host ever calls setBallShown.
     */
    public boolean ballShown = true;
    public NewsPointTimer timer;
    public PointUpdateListener listener;

    public NewsPointView(Context context) {
        this(context, null);
    }

    public NewsPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Pixels per dp: with density 3 the ring is 180 px wide and the disc 150 px.
        float dp = getResources().getDisplayMetrics().density;

        creditText = new TextView(context);
        creditText.setTextColor(Color.parseColor("#FFE556"));
        creditText.setTextSize(12);
        creditText.setVisibility(View.INVISIBLE);
        addView(creditText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        FrameLayout ball = new FrameLayout(context);
        progressBar = new CircularProgressView(context);
        ball.addView(progressBar, new FrameLayout.LayoutParams((int) (60 * dp), (int) (60 * dp)));
        ballText = new TextView(context);
        ballText.setGravity(Gravity.CENTER);
        ballText.setTextColor(Color.WHITE);
        ballText.setTextSize(12);
        // The disc's background is a GradientDrawable so that showState can cast it back and
        // recolour it.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#FF8A00"));
        ballText.setBackground(circle);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams((int) (50 * dp), (int) (50 * dp), Gravity.CENTER);
        ball.addView(ballText, textParams);
        addView(ball, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Taps land on the ring and disc, while the credit bubble has its own refresh listener.
        ball.setOnClickListener(new NewsPointClickListener(this));
        creditText.setOnClickListener(new NewsPointRefreshClickListener(this));
        // Runs last because showState needs ballText and its drawable; a new view reads 0/1.
        showState();
    }

    public void setListener(PointUpdateListener listener) {
        this.listener = listener;
    }

    /** Shows the ball of that id as the server sent it and starts counting. */
    public void bindBall(int ballId, MTaskBall ball) {
        this.ballId = ballId;
        taskBall = ball;
        // A null ball keeps the previous cycle counts but still reaches the listener and starts a
        // round.
        if (ball != null) {
            cycle = ball.getCycle();
            cycleReadNum = ball.getCycle_read_num();
        }
        if (listener != null) {
            listener.onBallLoaded(ball);
        }
        startRound(false);
    }

    /** True once every round of the cycle is read: the ball is a red packet. */
    public boolean redPacketReady() {
        // For example, with cycle 5, having read 4 shows 4/5, and having read 5 makes this true.
        return cycle > 0 && cycleReadNum >= cycle;
    }

    /**
     * Starts a reading round unless one runs (restart starts it over), the ball is hidden or the
     * red packet waits to be opened.
     */
    public void startRound(boolean restart) {
        // The label is refreshed even when no round starts, so the red packet shows at once.
        showState();
        // Example: a tap while counting passes restart false and returns here, so the round keeps
        // its progress; restart true cancels the running timer and starts again from 0.
        if (!ballShown || redPacketReady() || (counting && !restart)) {
            return;
        }
        if (timer != null) {
            timer.cancel();
        }
        counting = true;
        progressBar.setProgress(0);
        timer = new NewsPointTimer(this, ROUND_MILLIS, 200L, ROUND_MILLIS);
        timer.start();
    }

    /** A tap: opens the red packet when it is ready, else resumes counting. */
    public void handleClick() {
        if (redPacketReady()) {
            if (listener != null) {
                listener.onRedPacketClick();
            }
        } else {
            startRound(false);
        }
    }

    /** The red packet's reward video was watched: claims the packet with the video's eCPM. */
    public void showReward(String ecpm, int scene) {
        Logger2.log(Log.VERBOSE, "NewsPointView", "showReward scene=" + scene + " ecpm=" + ecpm);
        // Reset before the request goes out, so taps made in the meantime no longer see a ready
        // red packet.
        cycleReadNum = 0;
        RetrofitClient client = RetrofitClient.InstanceHolder.instance;
        ApiService apiService = client.createService(ApiService.class);
        String json = new Gson().toJson(new CTaskBall(ballId, ecpm));
        client.subscribeObservable(apiService.upgradeFloatBall(new JsonRequestBody(json)), new NewsCountCallback(this, false));
    }

    /** The reward video was closed without a reward: the packet stays and waits. */
    public void closeReward(int scene) {
        Logger2.log(Log.VERBOSE, "NewsPointView", "closeReward scene=" + scene);
        // With the packet still ready, startRound only refreshes the label and returns.
        startRound(false);
    }

    public void setBallShown(boolean shown) {
        ballShown = shown;
        setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            startRound(false);
        } else if (timer != null) {
            timer.cancel();
            counting = false;
        }
    }

    /** Stops counting and drops pending callbacks; call before the view goes. */
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        counting = false;
        if (handler != null) {
            // Passing null removes every callback and message of the handler, including posts
            // still waiting.
            handler.removeCallbacksAndMessages(null);
        }
        creditText.clearAnimation();
    }

    private void showState() {
        // With cycle 0 the label shows n/1, because Math.max keeps the denominator at 1 or more.
        ballText.setText(redPacketReady() ? "红包" : cycleReadNum + "/" + Math.max(cycle, 1));
        ((GradientDrawable) ballText.getBackground()).setColor(Color.parseColor(redPacketReady() ? "#E53935" : "#FF8A00"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always releases, so a removed view leaves no timer running.
        release();
    }

    /** What the host hears from the ball. */
    public interface PointUpdateListener {
        /** The ball was bound. */
        void onBallLoaded(MTaskBall ball);

        /** A round (or the red packet) was paid; the server's new ball. */
        void onBallUpdated(MTaskBall ball);

        /** The red packet was tapped. */
        void onRedPacketClick();
    }

    /** Observer of a ball request; the reply goes to {@link #onResponse}, failures are logged. */
    public class PointCallback<T> implements Observer<T> {

        public final boolean isLoading;

        public PointCallback(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The main-thread handler is made on the first subscribe and reused by later requests.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }

        @Override
        public void onNext(T t) {
            onResponse(t);
        }

        public void onResponse(T t) {
            Logger2.log(Log.VERBOSE, "NewsPointView", "response " + t);
        }

        @Override
        public void onError(Throwable e) {
            // A failed request clears counting so that the next startRound can begin a round.
            counting = false;
            Logger2.log(Log.WARN, "NewsPointView", "request failed: " + e);
        }

        @Override
        public void onComplete() {
        }
    }
}
