/*
 * Shows a reading task: a Baidu CpuAdView content feed fills the container, a repeating runnable
 * steps a loading bar, and a top view shows the task's coin amount and reading progress. Reading
 * time is counted in whole seconds by a CountDownTimer, which showFloatingView starts in short
 * bursts. Each tick adds one to watchedSeconds and refreshes both the top view and a floating
 * NewsCountView, which sits in the first child of the content view of the activity that
 * AppActivity.getActivity() returns. Once watchedSeconds reaches targetSeconds, claimReward sends
 * the task id to the server at most once per activity instance, and not at all when the intent
 * marked the task finished. onDestroy stops the runnable and the timer and removes the floating
 * view.
 */
package com.xq.qyad.ui.kanzhuan;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.window.statusbar.StatusBarUtils;
import app.util.AppUtils;
import app.binding.KanzhuanBinding;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.ads.ui.BaseAdActivity;
import app.data.AppState;
import app.ui.kanzhuan.CpuAdStatusListener;
import app.ui.kanzhuan.DetailCloseListener;
import app.ui.kanzhuan.NewsCountView;
import app.ui.kanzhuan.TaskFinishCallback;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.xq.qyad.bean.dt.CTaskReward;
import com.xy.ldzjjs.R;

import java.util.UUID;

public class KanzhuanDetailActivity extends BaseAdActivity {

    /**
     * Steps the loading bar on the handler. Each run adds 30 to progressValue and, while the sum
     * is under 70, shows it and reposts itself one second later; otherwise it parks the bar at 85.
     * Starting from the 30 set in onCreate, the bar reads 30, then 60 after one second, then 85
     * after two, and no further run is posted.
     */
    class ProgressRunnable implements Runnable {
        ProgressRunnable() {
        }

        @Override
        public void run() {
            KanzhuanDetailActivity.this.progressValue += 30;
            if (KanzhuanDetailActivity.this.progressValue < 70) {
                KanzhuanDetailActivity.this.loadingProgress.setProgress(KanzhuanDetailActivity.this.progressValue);
                KanzhuanDetailActivity.this.handler.postDelayed(KanzhuanDetailActivity.this.progressRunnable, 1000L);
                return;
            }
            KanzhuanDetailActivity.this.loadingProgress.setProgress(85);
        }
    }

    /**
     * Named zero, used as the starting value of watchedSeconds and progressValue.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * The current reading timer, or null after cancelTimer; startTimer replaces it with a fresh
     * one on each call that passes its guards.
     */
    public CountDownTimer countDownTimer;

    /**
     * Floating progress badge. It lives in the view tree of the activity that
     * AppActivity.getActivity() returns, not in this activity's own layout, so both adding and
     * removing go through that activity.
     */
    public NewsCountView floatingView;

    /**
     * Raw channel text from the intent; onCreate parses it into adChannelId.
     */
    public String channelId;

    /**
     * Task id as text, built from the intent's long extra, so a missing extra gives "0";
     * claimReward parses it back to a long.
     */
    public String taskId;

    public String title;

    /**
     * Coin amount text for the top view, which adds a leading "+ " when it is absent.
     */
    public String showAmount;

    public CpuAdView cpuAdView;

    public RelativeLayout videoContainer;

    public ProgressBar loadingProgress;

    public KanzhuanBinding binding;

    /**
     * Set from the intent's "isFinish" extra. When true, it pins progress at 100, fills
     * watchedSeconds so that no timer starts, and makes claimReward return at once.
     */
    public boolean finished;

    //是否请求完成任务
    public boolean rewardRequested = false; //已通知后台完成阅读任务

    /**
     * Feed channel used whenever channelId does not parse as an int.
     */
    public int adChannelId = 1022;

    /**
     * Filled in onCreate from AppState's other ad id and sent as the feed request's sub-channel.
     */
    public String subChannelId = "";

    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;

    /**
     * Seconds credited so far: one per timer callback, not measured wall-clock time.
     */
    public int watchedSeconds = ZERO_VALUE;


    public int targetSeconds = 60; // 目标阅读时长60秒

    /**
     * Created on the thread that builds the activity, so the progress runnable runs on that
     * thread's looper.
     */
    public Handler handler = new Handler();

    public int progressValue = ZERO_VALUE;

    /**
     * Stops startTimer from stacking a second timer on a running one; cleared in onFinish and in
     * cancelTimer.
     */
    public boolean timerRunning;

    /**
     * One shared instance, so that removeCallbacks in onCreate and onDestroy finds every pending
     * post of it.
     */
    public Runnable progressRunnable = new ProgressRunnable();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_kanzhuan_detail);
        // The layout is inflated a second time into a detached tree; its views are checked one by
        // one, and this tree, not the content set just above, becomes the screen.
        View inflate = getLayoutInflater().inflate(R.layout.activity_kanzhuan_detail, null, false);
        // i always holds the id being looked up, so if a lookup returns null the exception at the
        // end names that exact view.
        int i = R.id.back;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.back);
        if (imageView != null) {
            i = R.id.cpu_video_container;
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.cpu_video_container);
            if (relativeLayout != null) {
                i = R.id.kz_view;
                KanzhuanTopView kanzhuanTopView = (KanzhuanTopView) inflate.findViewById(R.id.kz_view);
                if (kanzhuanTopView != null) {
                    i = R.id.loadingprogress;
                    ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.loadingprogress);
                    if (progressBar != null) {
                        i = R.id.title;
                        TextView textView = (TextView) inflate.findViewById(R.id.title);
                        if (textView != null) {
                            i = R.id.title_layout;
                            RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.title_layout);
                            if (relativeLayout2 != null) {
                                this.binding = new KanzhuanBinding((RelativeLayout) inflate, imageView, relativeLayout, kanzhuanTopView, progressBar, textView, relativeLayout2);
                                RelativeLayout root = (RelativeLayout) inflate;
                                // Replacing the content with the checked root makes the binding's
                                // views the ones actually on screen.
                                setContentView((View) root);
                                StatusBarUtils.setStatusBar(this);
                                this.finished = getIntent().getBooleanExtra("isFinish", false);
                                // getLongExtra defaults to 0, so taskId is "0" when no id is
                                // passed.
                                this.taskId = String.valueOf(getIntent().getLongExtra("taskId", 0L));
                                this.channelId = getIntent().getStringExtra("channelId");
                                this.title = getIntent().getStringExtra("titleString");
                                this.showAmount = getIntent().getStringExtra("showAmount");
                                this.subChannelId = AppState.getInstance().getOtherAdId();
                                // 如果已完成任务，直接显示100%
                                if (finished) {
                                    // Filling watchedSeconds up to the target also makes
                                    // startTimer return before it creates any timer.
                                    watchedSeconds = targetSeconds;
                                }
                                try {
                                    // Integer.parseInt throws on null or non-numeric text, and the
                                    // catch keeps the default 1022; for example "1085" gives 1085
                                    // and "abc" leaves 1022.
                                    adChannelId = Integer.parseInt(channelId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                this.videoContainer = this.binding.container;
                                this.binding.icon.setOnClickListener(new DetailCloseListener(this));
                                this.binding.title.setText(this.title);
                                this.loadingProgress = this.binding.progressBar;
                                binding.topView.setShowAmount(showAmount);
                                if (finished) {
                                    binding.topView.setProgressShow(100);
                                }
                                String baiduOutId = AppUtils.getBaiduOutId();
                                // With no stored id, one is made from a random UUID: its 32 hex
                                // digits, with the hyphens removed, are cut to the first 16 and
                                // saved, so later launches reuse the same custom user id.
                                if (TextUtils.isEmpty(baiduOutId)) {
                                    baiduOutId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                                    AppUtils.saveBdOutId(baiduOutId);
                                }

                                /*CpuAdView*/
                                cpuAdView = new CpuAdView(this, "YOUR_BAIDU_APP_ID", adChannelId, new CPUWebAdRequestParam.Builder().setLpFontSize(fontSize).setLpDarkMode(false).setCustomUserId(baiduOutId).addExtra("locknews", "1").setSubChannelId(subChannelId).build(), new CpuAdStatusListener(this));
                                // -1 is MATCH_PARENT for both width and height, and rule 13 is
                                // CENTER_IN_PARENT, so the feed fills the container and is centred
                                // in it.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                                layoutParams.addRule(13);
                                videoContainer.addView(cpuAdView, layoutParams);
                                // Data is requested after the view has been added to the
                                // container; feed status events go to CpuAdStatusListener.
                                cpuAdView.requestData();

                                // 启动进度条
                                progressValue = 30; // 从30%开始
                                // Clearing any pending run first keeps a single runnable chain, so
                                // the bar steps 30, 60, 85 just once.
                                handler.removeCallbacks(progressRunnable);
                                loadingProgress.setProgress(progressValue);
                                loadingProgress.setVisibility(View.VISIBLE);
                                handler.postDelayed(progressRunnable, 1000);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName(i) turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 清理进度条
        handler.removeCallbacks(progressRunnable);
        // loadingProgress stays null when onCreate threw before assigning it.
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }

        // 清除定时器
        cancelTimer();
        // cancelTimer runs again inside removeFloatingView; that second call finds a null timer
        // and does nothing.
        removeFloatingView();
    }


    /**
     * 移除浮动视图
     */
    public final void removeFloatingView() {
        cancelTimer();

        // The badge is removed from the first child of that activity's content view, cast to
        // RelativeLayout, which is the same parent showFloatingView added it to; any exception is
        // printed, not thrown.
        if (floatingView != null) {
            try {
                if (AppActivity.getActivity() != null) {
                    ((RelativeLayout) ((ViewGroup)
                            AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).removeView(floatingView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The reference is dropped in finally, even when removal failed or no activity was
                // found, so the next showFloatingView builds a new badge.
                floatingView = null;
            }
        }
    }

    /**
     * 刷新进度显示
     */
    public final void refreshProgress() {
        // Integer percentage: 15 of 60 seconds gives 1500 / 60 = 25, 59 seconds gives 98, and only
        // 60 gives 100. targetSeconds must not be zero.
        int progress = watchedSeconds * 100 / targetSeconds;
        if (finished) {
            progress = 100;
        }
        binding.topView.setProgressShow(progress);
        // 更新浮动视图进度
        if (floatingView != null) {
            floatingView.setProgress(progress);
        }
    }


    /**
     * Counts reading time for up to countupMillis in one-second steps. It returns without effect
     * while a timer is running or once the target has been met.
     */
    public final void startTimer(long countupMillis) {
        if (timerRunning) return;
        if (watchedSeconds >= targetSeconds) return;

        timerRunning = true;
        countDownTimer = new CountDownTimer(countupMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                watchedSeconds += 1;
                refreshProgress();

                // Reaching the target during a tick cancels the timer, so its onFinish never runs,
                // and the reward is claimed.
                if (watchedSeconds >= targetSeconds) {
                    // 达成目标后也可继续读，但只允许一次上报
                    cancelTimer();
                    claimReward(KanzhuanDetailActivity.this);
                }
            }

            @Override
            public void onFinish() {
                // onFinish credits one more second on top of the ticks.
                watchedSeconds += 1;
                refreshProgress();
                // A timer that finishes on its own never passes through cancelTimer, so the flag
                // is cleared here; otherwise every later startTimer would return early.
                timerRunning = false;
                if (watchedSeconds >= targetSeconds) {
                    claimReward(KanzhuanDetailActivity.this);
                }
            }
        }.start();
    }

    public final void cancelTimer() {
        // With no timer present, timerRunning is left as it is.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            timerRunning = false;
            countDownTimer = null;
        }
    }

    /**
     * 显示浮动视图并开始计时
     */
    public static void showFloatingView(KanzhuanDetailActivity activity) {
        // Builds the badge only once: 61 by 90 dp, aligned to the parent's right edge (rule 11 is
        // ALIGN_PARENT_RIGHT), 20 dp from the right and 120 dp from the top. It is added to the
        // first child of the content view of AppActivity.getActivity(), cast to RelativeLayout.
        if (activity.floatingView == null) {
            activity.floatingView = new NewsCountView(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtils.dip2px(activity, 61.0f), AppUtils.dip2px(activity, 90.0f));
            layoutParams.addRule(11);
            layoutParams.rightMargin = AppUtils.dip2px(activity, 20.0f); // 距离右边20dp
            layoutParams.topMargin = AppUtils.dip2px(activity, 120.0f); // 距离顶部120dp
            activity.floatingView.setLayoutParams(layoutParams);
            ((RelativeLayout) ((ViewGroup)
                    AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).addView(activity.floatingView);
        }
        // Each call shows the current percentage and then tries a five-second timer. Calls made
        // while a timer runs, or after the target, only refresh the display.
        activity.refreshProgress();
        activity.startTimer(5000);

    }

    /**
     * Returns for a finished task or a repeated call. The flag is set before the request, so a
     * later tick or onFinish cannot send it again even if the request fails. The body carries the
     * task id as a long plus an empty string, and TaskFinishCallback receives the reply.
     */
    public static void claimReward(KanzhuanDetailActivity activity) {
        if (activity.finished) {
            return;
        }

        if (activity.rewardRequested) {
            return;
        }
        activity.rewardRequested = true;
        Context appContext = RetrofitClient.appContext;
        ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                apiService.sendFloatBallSub(activity.getRequestBody(new CTaskReward(Long.parseLong(activity.taskId), ""))),
                new TaskFinishCallback(activity));
    }

}
