package com.xq.qyad.ui.zixun;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.support.window.statusbar.StatusBarUtils;
import app.util.AppUtils;
import app.binding.LoadingBarBinding;
import app.net2.ApiService;
import app.net2.BaseObserver;
import app.net2.RetrofitClient;
import app.ads.ui.LoadingActivityBase;
import app.ad.cpu.listener.ZixunVideoTimeBackListener;
import app.ad.cpu.listener.VideoTimeStatusListener;
import app.data.AppState;
import app.data.Logger2;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskVideoTime;
import com.xy.ldzjjs.R;

import java.util.UUID;

/**
 * In this activity watchedNum and allNum are counts of timer ticks, one per second, not of videos.
 */
public class ZixunVideoTimeActivity extends LoadingActivityBase {

    public LoadingBarBinding binding;


    public Handler handler = new Handler();

    // 激励任务
    public long taskId;//激励任务id
    /**
     * Only a fallback; onCreate overwrites it from the "allNum" extra, whose default is 5.
     */
    public int allNum = 600;//激励任务次数
    public int watchedNum = 0; // 已完成次数
    public int progress = 0;

    public CpuAdView cpuAdView;
    public static final int defaultCode = 0;
    /**
     * Set when loading starts and cleared by hideProgress, so hideProgress only acts once per
     * load.
     */
    public boolean isProgressVisible = false;


    /**
     * Fakes loading progress in steps of 30 from 30: one second later the bar shows 60; two
     * seconds later progress is 90, past 70, so the bar stays at 85 and no more ticks are posted.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progress += 30;
            if (progress >= 70) {
                binding.progressBar.setProgress(85);
            } else {
                binding.progressBar.setProgress(progress);
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zixun_video_time);
        binding = LoadingBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusBar(this);

        taskId = getIntent().getLongExtra("taskId", 0);
        allNum = getIntent().getIntExtra("allNum", 5);
        watchedNum = getIntent().getIntExtra("num", 0);
        int time = getIntent().getIntExtra("time", 30);
        binding.imageView.setOnClickListener(new ZixunVideoTimeBackListener(this));

        showSelectedCpuWebPage();
    }


    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    public String lockNews = "0";


    private void showSelectedCpuWebPage() {
        Logger2.log(android.util.Log.VERBOSE, "ZixunVideoTimeActivity", "showSelectedCpuWebPage");

        // 获取用户ID
        String customUserId = AppUtils.getBaiduOutId();
        // With no stored id, a 16-character hex id is cut from a random UUID and saved, so later
        // requests reuse the same id.
        if (TextUtils.isEmpty(customUserId)) {
            customUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            AppUtils.saveBdOutId(customUserId);
        }

        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize)
                .setLpDarkMode(false)
                .setCustomUserId(customUserId)
                .addExtra("locknews", lockNews)
                .setSubChannelId(AppState.getInstance().getOtherAdId())
                .build();

        // The listener receives this activity so CpuAdView callbacks can act on it; the view is
        // centred in the container after requestData is called.
        VideoTimeStatusListener cpuWebAdListener = new VideoTimeStatusListener(this);
        cpuAdView = new CpuAdView(this,
                "YOUR_BAIDU_APP_ID", 1094, adRequestParam, cpuWebAdListener);
        cpuAdView.requestData();

        // 将 CpuAdView 添加到容器中
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.container.addView(cpuAdView, layoutParams);

        isProgressVisible = true;

        // 显示进度条
        progress = 30;
        // Removing any pending tick first keeps a repeat call from running two progress chains at
        // once.
        handler.removeCallbacks(progressRunnable);
        binding.progressBar.setProgress(progress);
        binding.progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(progressRunnable, 1000);
    }

    /**
     * Stops the fake progress chain and hides the bar; the flag check makes every call after the
     * first do nothing until showSelectedCpuWebPage sets the flag again.
     */
    public static void hideProgress(final ZixunVideoTimeActivity activity) {
        if (!activity.isProgressVisible) {
            return;
        }
        activity.handler.removeCallbacks(activity.progressRunnable);

        if (activity.binding.progressBar != null)
            activity.binding.progressBar.setVisibility(View.GONE);

        activity.isProgressVisible = false;
    }






    @Override
    public void onDestroy() {
        super.onDestroy();

        // stopTimer sends one last report if a timer is still running; if onPause already stopped
        // it, countDownTimer is null and nothing is sent again.
        stopTimer();
    }

    public boolean isTiming = false;
    public CountDownTimer countDownTimer;
    /**
     * 605 seconds, so a single run can reach a 600-tick target with five seconds to spare before
     * the timer finishes on its own.
     */
    public long durationMs = 600 * 1000 + 5000;
    public int tickCount = 0; // 记录已执行的秒数

    /**
     * The isTiming guard stops a second resume from starting a parallel timer that would
     * double-count seconds.
     */
    public final void startTimer() {
        if (isTiming) {
            return;
        }

        // 每次开始时重置计数器
        tickCount = 0;
        isTiming = true;
        countDownTimer = new CountDownTimer(durationMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                watchedNum++;
                tickCount++;
                Logger2.log(android.util.Log.VERBOSE, "ZixunVideoTimeActivity", "已经看了时长 = " + watchedNum);
                // Example: with allNum 600 and watchedNum resumed at 595, the fifth tick makes it
                // 600, reports and stops; the report inside stopTimer sends the same total a
                // second time.
                if (watchedNum >= allNum){
                    reportWatchTime();
                    stopTimer();
                }else{
                    // Below the target, every tenth tick since the last start or report sends the
                    // running total, so at most about ten seconds go unreported if the process
                    // dies.
                    if ( tickCount >= 10){
                        reportWatchTime();
                        tickCount = 0;
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Reports only when a timer existed, so calling it while stopped sends nothing; isTiming is
     * cleared so the next onResume can start a fresh timer.
     */
    public final void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            isTiming = false;
            countDownTimer = null;
            reportWatchTime();
        }
    }


    // 上报时长
    public final void reportWatchTime(){
        Logger2.log(android.util.Log.VERBOSE, "ZixunVideoTimeActivity", "已经看了时长 (发送)= " + watchedNum);
        Context context = RetrofitClient.appContext;
        ApiService server = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);

        BaseObserver baseObserver = new BaseObserver(false) {
            @Override
            public void onSuccess(Object result) {
                if (((BaseResultBean) result).doesSuccess()) {
                    Logger2.log(android.util.Log.VERBOSE, "ZixunVideoTimeActivity", "sendFinish 成功");
                } else {
                    Logger2.log(android.util.Log.VERBOSE, "ZixunVideoTimeActivity", "sendFinish 失败");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger2.log(android.util.Log.VERBOSE, "ZixunVideoTimeActivity", "sendFinish 失败");
            }

        };
        // The request carries the cumulative watchedNum, not the seconds since the last report, so
        // each report repeats and extends the previous total.
        CTaskVideoTime cTaskVideoTime = new CTaskVideoTime(taskId, watchedNum);

        // getRequestBody is inherited; the response is only logged, and a failed report is not
        // retried, but the next report carries the full total anyway.
        RetrofitClient.InstanceHolder.instance.subscribeObservable(server.getFloatBallTimes(getRequestBody(cTaskVideoTime)),
                baseObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cpuAdView != null) {
            cpuAdView.onResume();

            // Timing starts only once the ad view exists, so seconds are counted only while the
            // content page is shown in the foreground.
            startTimer();


        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cpuAdView != null) {
            cpuAdView.onPause();

            // Stopping on pause sends the current total, and time in the background is not
            // counted.
            stopTimer();
        }
    }

}
