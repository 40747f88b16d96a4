/*
 * Shows a Baidu CPU content page for a reward task measured in watch time, with a progress bar
 * that animates while the page loads. onCreate reads the task id, target and starting count from
 * the launching Intent, wires the back button, then builds and requests a CpuAdView whose
 * callbacks go to a VideoTimeStatusListener holding this activity. While the activity is resumed
 * and the view exists, a one-second CountDownTimer adds one to watchedNum per tick. The running
 * total is sent to the server every ten ticks, when the target is reached, and whenever the timer
 * stops. Pausing or destroying the activity stops the timer, so time only accrues while the
 * activity is in the foreground.
 */
package com.xq.qyad.ui.zixun;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.support.window.statusbar.StatusBarUtils;
import app.util.AppUtils;
import app.binding.LoadingPanelBinding;
import app.ads.ui.LoadingActivityBase;
import app.ad.cpu.listener.ZixunVideoCountBackListener;
import app.ad.cpu.listener.ZixunNoticeView;
import app.ad.cpu.listener.VideoCountStatusListener;
import app.data.AppState;
import app.data.Logger2;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.xy.ldzjjs.R;

import java.util.UUID;

/**
 * Shows a Baidu CPU content page for a count-based reward task, with a progress bar that animates
 * while the page loads and a notice of how many items the user must watch and has watched.
 * onCreate reads the task id, target and watched count from the launching Intent, binds the back
 * button, fills the notice, then builds and requests a CpuAdView whose callbacks go to a
 * VideoCountStatusListener holding this activity. showOverlay can later pin a second copy of the
 * notice to the bottom of the screen, and updateText writes the same text to both copies.
 */
public class ZixunVideoCountActivity extends LoadingActivityBase {

    public LoadingPanelBinding binding;

    public Handler handler = new Handler();

    // 激励任务
    public long taskId;//激励任务id
    /**
     * Only a fallback; onCreate overwrites it from the "allNum" extra, which also defaults to 5.
     */
    public int allNum = 5;//激励任务次数
    /**
     * Read from the "num" extra in onCreate and shown in the notice; nothing in this class
     * increments it.
     */
    public int watchedNum = 0; // 已完成次数
    public int progress = 0;

    public CpuAdView cpuAdView;
    public static final int defaultCode = 0;


    /**
     * Fakes loading progress in steps of 30 from the starting value of 30: after one second the
     * bar shows 60 and another tick is posted; after two seconds progress is 90, which passes 70,
     * so the bar is parked at 85 and the chain stops posting.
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

    /**
     * When posted to handler it shows or refreshes the overlay; onDestroy removes any pending post
     * so it does not run after the activity is gone.
     */
    public Runnable showOverlayRunnable = () -> {
        showOverlay(this);
    };

    /**
     * Created lazily by showOverlay and null until then, which is why updateText checks for null
     * before writing to it.
     */
    public ZixunNoticeView overlayView;


    /**
     * Creates the 75dp bottom-aligned notice view only on the first call; later calls skip
     * creation and just refresh its text, so the view is never added twice.
     */
    public static void showOverlay(final ZixunVideoCountActivity activity) {

        if (activity.overlayView == null) {
            activity.overlayView = new ZixunNoticeView(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AppUtils.dip2px(activity, 75)
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            activity.overlayView.setLayoutParams(params);

            // The overlay goes into the first child of the content root of the activity returned
            // by AppActivity.getActivity(); the cast throws ClassCastException if that child is
            // not a RelativeLayout, and ALIGN_PARENT_BOTTOM only applies inside one.
            ViewGroup viewGroup = AppActivity.getActivity().findViewById(android.R.id.content);
            RelativeLayout relativeLayout = (RelativeLayout) viewGroup.getChildAt(0);
            relativeLayout.addView(activity.overlayView);
        }

        // 更新提示文字
        activity.updateText();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zixun_video_count);
        binding = LoadingPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusBar(this);

        taskId = getIntent().getLongExtra("taskId", 0);
        allNum = getIntent().getIntExtra("allNum", 5);
        watchedNum = getIntent().getIntExtra("num", 0);
        int time = getIntent().getIntExtra("time", 30);
        binding.imageView.setOnClickListener(new ZixunVideoCountBackListener(this));

        // Filling the notice before the ad request means the counts are visible while the page is
        // still loading.
        updateText();

        showSelectedCpuWebPage();
    }


    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    /**
     * Sent as the "locknews" extra of each content request built in showSelectedCpuWebPage.
     */
    public String lockNews = "0";


    private void showSelectedCpuWebPage() {
        Logger2.log(android.util.Log.VERBOSE, "ZixunVideoCountActivity", "showSelectedCpuWebPage");

        // 获取用户ID
        String customUserId = AppUtils.getBaiduOutId();
        // With no stored id, a 16-character hex id is cut from a random UUID and saved, so later
        // requests reuse the same id instead of generating a new one.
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

        VideoCountStatusListener cpuWebAdListener = new VideoCountStatusListener(this);
        // requestData starts loading only after the view is built with the listener, and the view
        // is then centred in the binding container.
        cpuAdView = new CpuAdView(this,
                "YOUR_BAIDU_APP_ID", 1057, adRequestParam, cpuWebAdListener);
        cpuAdView.requestData();

        // 将 CpuAdView 添加到容器中
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.container.addView(cpuAdView, layoutParams);

        // 显示进度条
        progress = 30;
        // Dropping any pending tick first keeps a repeat call from running two progress chains
        // that would each add 30.
        handler.removeCallbacks(progressRunnable);
        binding.progressBar.setProgress(progress);
        binding.progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(progressRunnable, 1000);
    }

    /**
     * Builds one message from allNum and watchedNum and writes it, with the fixed hint that only
     * completed plays count, to the panel notice and, once it exists, the overlay copy.
     */
    public final void updateText() {
        String text = "看" + allNum + "个可完成任务，已看" + watchedNum + "个，加油！";

        binding.controlBinding.noticeDes.setText(text);
        binding.controlBinding.notice.setText("（小提示：播放完成才会计入有效播放）");

        if (overlayView != null) {
            overlayView.noticeDes.setText(text);
            overlayView.notice.setText("（小提示：播放完成才会计入有效播放）");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(showOverlayRunnable);
        }
    }
}
