/*
 * Base screen shown before an interact video. It reads the ad from the intent, shows its name,
 * icon and loading tip, requests the over page, reports page views and preloads the video. A timer
 * counted from onCreate closes the page after the ad's selling point show time and opens the
 * interact activity with whatever over-page result has arrived by then. The timer is armed in
 * onStart and removed in onStop. The preload is released once, from closePage, onDestroy or a
 * finishing onStop.
 */
package app.voice.interact;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.common.AdLogger;
import app.common.MapBuilder;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import voice.sdk.login.OverPageCallback;
import app.util.ActivityStackManager;
import app.voice.page.AdLandingRouter;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayerComponent;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPreloader;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseVideoInteractActivity extends BaseActivity {

    /**
     * Uptime at creation. The close deadline counts from here, so restarting the page does not
     * restart the delay.
     */
    public long startTime;
    public SingleAdDetailResult adDetail;
    /**
     * Set by OverPageResultCallback. It is still null if the page closes before the response
     * arrives, and it is passed on as is.
     */
    public OverPageResult overPageResult;
    public IVideoPlayerComponent.PreloadTask videoPlayer;

    /**
     * Adicon
     */
    public ImageView adIcon;
    /**
     * ad APP name
     */
    public TextView adNameView;
    /**
     * loading提示
     */
    public TextView loadingView;
    public ValueAnimator loadingAnimator;

    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pending close task, set only between onStart and onStop.
     */
    public Runnable autoFinishTask;

    // 线程安全的释放标志
    public final AtomicBoolean released = new AtomicBoolean(false);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        startTime = SystemClock.uptimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        findViews();

        // The ad comes from the data extra, and the rest of onCreate dereferences it, so the
        // intent must carry it.
        adDetail = getIntent().getParcelableExtra("data");
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        // Runs after findViews because it writes to all three views.
        bindAdDetail(adDetail);
        String logId = adDetail.logId;
        OverPageResultCallback callback = new OverPageResultCallback(this);
        AdRepository adRepository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("fromPage", 3);
        // Asynchronous. The response fills overPageResult through OverPageResultCallback, and
        // closePage uses it later.
        adRepository.adService.overPage(adRepository.buildParams(params)).enqueue(new OverPageCallback(callback));


        ReportRepository.reportWithData(
                "interact_video_selling_point_page_view",
                Collections.singletonMap("page_type", adDetail.sellingPoint.getPointType()));

        AdLogger.reportPageShow(adDetail.advertType + "", adDetail.taskType + "", "introduce_page");
        MapBuilder.enqueue(adRepository.adService.sellingPointView(adRepository.buildParams(Collections.singletonMap("logId", adDetail.logId))));


        // Preloading happens only for a non-empty path. Otherwise videoPlayer stays null.
        if (!TextUtils.isEmpty(adDetail.videoPath)) {
            videoPlayer = VideoPreloader.preload(this,
                    adDetail.videoPath,
                    true,
                    null);
        }

    }

    public void bindAdDetail(SingleAdDetailResult adDetail) {
        // For example, a name Foo shows as 【Foo】.
        adNameView.setText(String.format("【%s】", adDetail.adName));
        String path = adDetail.iconUrl;
        AdLogger.getImageLoader().loadImage(this, path, adIcon);
        loadingView.setText(adDetail.sellingPoint.getVideoLoadingTip() + "...");
        // Posted so it runs after layout, when getWidth returns the real width. Pinning the width
        // measured with three dots keeps the view from resizing as the dots change.
        loadingView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
                layoutParams.width = loadingView.getWidth();
                loadingView.setLayoutParams(layoutParams);
            }
        });
    }

    public abstract int getLayoutId();

    public void findViews() {
        adIcon = findViewById(R.id.xlx_voice_iv_ad_icon);
        adNameView = findViewById(R.id.xlx_voice_tv_ad_name);
        loadingView = findViewById(R.id.xlx_voice_tv_video_loading);
    }

    /**
     * Empty and without a super call, so the back key does not close this page. The page leaves
     * through closePage instead.
     */
    @Override
    public void onBackPressed() {

    }

    public void closePage() {
        releasePlayer();
        int from = getIntent().getIntExtra("extra_display_mode", 0);
        AdLandingRouter.startInteractActivity(this, adDetail, overPageResult, from);
        finish();
    }

    public void scheduleAutoFinish() {
        autoFinishTask = this::closePage;
        // The deadline is an absolute uptime. With startTime 10000 and a show time of 5 seconds,
        // closePage runs at 15000, or at once if that time has passed. The 1000L keeps the product
        // a long.
        handler.postAtTime(autoFinishTask, startTime + (adDetail.sellingPointShowTime * 1000L));
    }

    /**
     * 开始 loading 播放动画
     */
    public void startLoadingAnimation() {
        loadingView.setText(adDetail.sellingPoint.getVideoLoadingTip());
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setAlpha(0f);
        loadingView.animate()
                .alpha(1f)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The fade may end while the page is going away, and in that case no dots
                        // are started.
                        if (isFinishing() || isDestroyed()) return;
                        // Values 0 to 4 over 1.5 seconds, repeated forever, set how many dots
                        // LoadingDotsListener appends.
                        loadingAnimator = ValueAnimator.ofInt(0, 4);
                        loadingAnimator.setDuration(1500);
                        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        loadingAnimator.addUpdateListener(new LoadingDotsListener(BaseVideoInteractActivity.this));
                        loadingAnimator.start();
                    }
                }).start();
    }

    public final void releasePlayer() {
        // getAndSet lets only the first of closePage, onStop and onDestroy perform the release.
        if (!released.getAndSet(true)) {
            IVideoPlayerComponent.PreloadTask videoPlayer = this.videoPlayer;
            if (videoPlayer != null) {
                VideoPreloader.CachePreloadTask task = (VideoPreloader.CachePreloadTask) videoPlayer;
                // A task that is already cancelled is left alone, and so is the videoPlayer field.
                if (!task.canceled) {
                    com.google.android.exoplayer2.upstream.cache.CacheWriter cacheWriter = task.cacheWriter;
                    if (cacheWriter != null) {
                        cacheWriter.cancel();
                        task.cacheWriter = null;
                    }
                    task.canceled = true;
                    this.videoPlayer = null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so the page never closes itself while stopped.
        scheduleAutoFinish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a finishing stop releases the preload. A page sent to the background keeps it for
        // when it returns.
        if (isFinishing()) {
            releasePlayer();
        }
        if (autoFinishTask != null) {
            handler.removeCallbacks(autoFinishTask);
            autoFinishTask = null;
        }
    }
}
