/*
 * Plays an interactive video ad above a switchable lower page, and reports playback, skip, exit
 * and completion to the ad service. onCreate reads the ad detail and page config from the intent,
 * or requests the config when it is missing. It then binds views, configures the player and picks
 * one of four lower fragments. A PeriodicTaskScheduler runs onPlayProgress; it is started with
 * 1000 ms in onResume and cancelled in onPause, and it drives the countdown, introduce switch,
 * scroll guide, skip button, reward check and question dialog. dispatchTouchEvent resizes the
 * video layout by drag, and HeightChangeCallback moves playback into the float window at zero
 * height. Exiting either closes the whole ad stack or captures the current frame and opens a
 * landing activity with it.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.voice.dialog.InteractVideoQuestionDialog;
import app.voice.dialog.VideoQuitDialog;
import c.i.a.interact.AppVerticalFragment;
import c.i.a.interact.H5DownloadFragment;
import c.i.a.interact.InteractClockFragment;
import c.i.a.interact.InteractH5Fragment;
import app.ad.request.AdLoader;
import app.voice.interact.AdDetailCallback;
import app.voice.interact.RewardVerifyCallback;
import app.voice.interact.VideoPlayListener;
import app.util.ActivityStackManager;
import app.util.PeriodicTaskScheduler;
import app.util.AppUtils;
import app.util.ThrottledClickListener;
import voice.sdk.login.OverPageCallback;
import app.ui.interact.InteractActivityCallback;
import app.net.SimpleApiCallback;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.common.MapBuilder;
import app.common.AdLogger;
import app.base.BaseActivity;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.bean.resp.InteractVideoQuestion;
import com.meltara.speech.voicereadsdk.bean.resp.InteractVideoQuestionAnswer;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.senduobus.Senduobus;
import com.meltara.speech.voicereadsdk.senduobus.Subscribe;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.DragConstraintLayout;
import com.meltara.speech.voicereadsdk.ui.widget.VideoHeightChangeFrameLayout;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频播放页
 */
public class VideoInteractActivity extends BaseActivity {

    /**
     * 比例布局
     */
    public AspectRatioFrameLayout playerRatioLayout;

    /**
     * 视频播放器容器
     */
    public SurfaceView playerSurface;

    /**
     * 悬浮小窗容器
     */
    public SurfaceView floatPlayerSurface;

    /**
     * frame布局
     */
    public ViewGroup frameLayout;

    /**
     * 悬浮小窗的比例布局
     */
    public AspectRatioFrameLayout floatRatioLayout;

    /**
     * 可拖拽父布局
     */
    public DragConstraintLayout dragLayout;

    /**
     * 高度变化布局
     */
    public VideoHeightChangeFrameLayout heightLayout;

    /**
     * 静音按钮
     */
    public CheckBox muteCheckBox;

    /**
     * 悬浮看视频静音按钮
     */
    public CheckBox floatMuteCheckBox;

    /**
     * 静音按钮的布局
     */
    public View muteLayout;

    /**
     * 浮动视频的布局
     */
    public View floatVideoLayout;

    /**
     * 倒计时布局
     */
    public View countDownLayout;

    /**
     * 倒计时显示
     */
    public TextView countDownText;

    /**
     * 悬浮倒计时显示
     */
    public TextView floatCountDownText;

    /**
     * skip按钮
     */
    public TextView skipText;

    /**
     * 悬浮skip按钮
     */
    public TextView floatSkipText;

    /**
     * 分割线
     */
    public View countDownDivider;

    /**
     * 悬浮分割线
     */
    public View floatCountDownDivider;

    /**
     * 轮训时钟
     */
    public PeriodicTaskScheduler playTimer;

    /**
     * 展示介绍页时间
     */
    public long introduceShowTime = 5000L;

    /**
     * 播放到该时间后显示跳过按钮
     */
    public long showExitTime = 8000L;

    /**
     * 标题
     */
    public TextView titleText;

    /**
     * 简介
     */
    public TextView introduceText;

    /**
     * 向下滑动的提示图标
     */
    public View scrollGuide;

    /**
     * 广告数据
     */
    public SingleAdDetailResult adDetail;

    /**
     * Page config behind almost every timing and layout choice here; when it is null, bindPageData
     * only requests it and returns without starting playback.
     */
    public OverPageResult overPageResult;

    /**
     * 是否已达到激励时间
     */
    public boolean completed = false;

    /**
     * 是否显示过精简介绍页
     */
    public boolean introduceShown = false;


    /**
     * Lower page for page type 5, added under the tag h5_download_fragment and looked up by that
     * tag after recreation so the fragment manager does not end up with two copies.
     */
    public Fragment downloadFragment;

    /**
     * 回到前台时，是否需要重新restart播放
     */
    public boolean resumePending = false;

    /**
     * 视频适配模式，true是全屏模式，false是半屏模式
     */
    public boolean videoMode = true;

    /**
     * 播放器
     */
    public IVideoPlayer player;

    /**
     * AppFragment
     */
    public Fragment appFragment;

    /**
     * H5的页面
     */
    public Fragment h5Fragment;

    /**
     * Lower page for page type 4; the same type also makes openLandingPage pick the clock landing
     * activity.
     */
    public Fragment clockFragment;

    /**
     * 当前是否是H5页面
     */
    public boolean h5Page = false;

    /**
     * 当前的fragment
     */
    public Fragment currentFragment;

    /**
     * 保存处理滑动事件时的坐标高度
     */
    public float lastTouchY = 0;

    public static final int DEFAULT_MODE = 0;

    /**
     * 这个属性是判断区分滚动和点击时使用的，只有调整过高度时，才会把这个属性设置true
     */
    public boolean touchMoved = false;

    /**
     * 拖动调整高度过程中设置为true，此时收到move事件时需要拦截
     */
    public boolean dragging = false;

    /**
     * 手指是否在向上滑动
     */
    public boolean scrollingDown = false;

    /**
     * 激励时间，单位毫秒
     */
    public long questionTime;

    /**
     * 悬浮小窗被隐藏后，设置为true
     */
    public boolean dragHidden = false;

    /**
     * 当前是否展示了答题框
     */
    public boolean questionShown = false;

    /**
     * 视频是否是悬浮小窗样式
     */
    public boolean floatMode;

    /**
     * 当前是否点击过退出按钮，如果点击过退出按钮，则完成回调后，退出页面
     */
    public boolean closeRequested = false;

    /**
     * When true, onPlayProgress leaves the countdown text as it is; in this class it is written
     * only through setPaused.
     */
    public boolean paused = false;

    /**
     * 引导图标是否手动隐藏了，手动隐藏后，收到任何可以触发引导图标展示的回调，都不能再展示引导图标
     */
    public boolean guideDismissed = false;

    /**
     * 引导图标是否显示过一次
     */
    public boolean guideShown = false;

    /**
     * 向上滚动动画重复次数
     */
    public int repeatCount = 0;
    /**
     * 倒数计时是否已经在计时了
     */
    public boolean timerActive = false;

    /**
     * 引导图标计时时长
     */
    public int scrollGuideDelay = 0;

    /**
     * 秒级校验时，记录的秒数
     */
    public int elapsedSeconds = 0;

    /**
     * Equals getVideoIsLoop() == 1; besides the repeat mode it lets a downward drag on the H5 page
     * enlarge the video even when scrollBlocked is set.
     */
    public boolean loopPlay = false;

    /**
     * With loopPlay and canGlide, decides whether pulling down at the top of the H5 page resizes
     * the video; written only through setScrollBlocked here.
     */
    public boolean scrollBlocked = false;

    /**
     * Equals getIsCanGlide() == 1; when false, a downward drag on the H5 page never enlarges the
     * video.
     */
    public boolean canGlide = true;

    /**
     * 退出是否已经上报
     */
    public boolean exitReported = false;

    /**
     * Set by the interact_page_finish event; on H5 pages onPlayProgress waits for it before
     * switching to the introduce page.
     */
    public boolean pageFinished = false;

    /**
     * 播放完成是否已经上报
     */
    public boolean completeReported = false;

    /**
     * 用户跳过视频后是否已经上报
     */
    public boolean skipReported = false;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public Runnable pendingRunnable;

    /**
     * Empty override, so the back key neither finishes nor pauses the page; leaving goes through
     * the skip button, the quit dialog or the ad stack.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added to the window before super.onCreate and setContentView,
        // so it holds for the whole video.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Registration is undone in releaseResources; without it events would keep reaching a
        // destroyed activity.
        Senduobus.getDefault().register(this);
        completed = false;
        // After recreation the fragment manager already holds the fragments added before; taking
        // them by tag lets switchFragment show the existing instance instead of adding a
        // duplicate.
        if (savedInstanceState != null) {
            h5Fragment = getSupportFragmentManager().findFragmentByTag("h5_fragment");
            appFragment = getSupportFragmentManager().findFragmentByTag("app_fragment");
            clockFragment = getSupportFragmentManager().findFragmentByTag("clock_fragment");
            downloadFragment = getSupportFragmentManager().findFragmentByTag("h5_download_fragment");
        }

        setContentView(R.layout.xlx_voice_activity_video_interact);
        adDetail = getIntent().getParcelableExtra("data");
        overPageResult = getIntent().getParcelableExtra("EXTRA_OVER_PAGE");


        playTimer = new PeriodicTaskScheduler();

        // Kept with the ad's pages (after an entry page too), so that closing the ad finishes it.
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);

        // The player is created before the views are bound, because bindPageData attaches it to
        // playerSurface and starts playback.
        player = VideoPlayerFactory.create(this);
        // 主容器
        playerSurface = findViewById(R.id.xlx_voice_player_view);
        playerRatioLayout = findViewById(R.id.xlx_voice_ratio_frame);
        // 悬浮容器
        floatPlayerSurface = findViewById(R.id.xlx_voice_float_player_view);
        floatRatioLayout = findViewById(R.id.xlx_voice_float_ratio_frame);

        dragLayout = findViewById(R.id.xlx_voice_drag_layout);
        floatVideoLayout = findViewById(R.id.xlx_voice_float_video_layout);
        // The draggable float window stays hidden until applyFloatMode(true) is called at zero
        // height.
        dragLayout.setVisibility(View.INVISIBLE);

        heightLayout = findViewById(R.id.video_layout);
        muteCheckBox = findViewById(R.id.xlx_voice_cb_mute);
        floatMuteCheckBox = findViewById(R.id.xlx_voice_float_cb_mute);
        muteLayout = findViewById(R.id.xlx_voice_layout_mute);
        countDownLayout = findViewById(R.id.xlx_voice_layout_count_down);
        countDownText = findViewById(R.id.xlx_voice_tv_count_down);
        floatCountDownText = findViewById(R.id.xlx_voice_tv_float_count_down);
        skipText = findViewById(R.id.xlx_voice_tv_skip);
        floatSkipText = findViewById(R.id.xlx_voice_tv_float_skip);
        countDownDivider = findViewById(R.id.xlx_voice_count_down_divider);
        floatCountDownDivider = findViewById(R.id.xlx_voice_count_down_float_divider);

        titleText = findViewById(R.id.xlx_voice_video_title);
        introduceText = findViewById(R.id.xlx_voice_video_introduce);
        scrollGuide = findViewById(R.id.xlx_voice_scroll_guide);
        frameLayout = findViewById(R.id.frame_layout);
        spaceView = findViewById(R.id.xlx_voice_space);
        pauseTag = findViewById(R.id.xlz_voice_video_pause_tag);
        bufferingLayout = findViewById(R.id.xlx_voice_layout_buffing);
        //缓冲加载动画
        RotateAnimation bufferAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bufferAnimation.setDuration(600);
        bufferAnimation.setInterpolator(new LinearInterpolator());
        bufferAnimation.setRepeatCount(-1);
        findViewById(R.id.xlx_voice_iv_buffering).startAnimation(bufferAnimation);

        // bindPageData must follow every findViewById above, since it reads those views;
        // bindListeners then installs the timer task that onResume starts.
        bindPageData();
        bindListeners();

        String adId = adDetail.logId;
        AdLogger.loadPageData(adId, new SimpleApiCallback<>());
    }

    /**
     * 填充页面的数据
     */
    public final void bindPageData() {
        // With no page config, asks overPage for it with fromPage 3 through OverPageCallback and
        // AdDetailCallback; if adDetail is also null nothing is requested. Either way the player
        // is not set up here.
        if (overPageResult == null) {
            if (adDetail != null) {
                final String logId = adDetail.logId;
                AdDetailCallback callback = new AdDetailCallback(this);
                AdRepository repository = AdRepository.AdRepositoryHolder.instance;
                HashMap<String, Object> params = new HashMap<>();
                params.put("logId", logId);
                params.put("fromPage", 3);
                repository.adService.overPage(repository.buildParams(params)).enqueue(new OverPageCallback(callback));
            }
            return;
        }
        // For page type 3 the lower container is set to the parent's full height once layout has
        // run; the post is needed because the parent's height is 0 before layout, and the bottom
        // constraint is unset so it does not override that height.
        if (overPageResult.getPageType() == 3) {
            final ViewGroup container = (ViewGroup) frameLayout.getParent();
            container.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
                    params.height = container.getHeight();
                    if (params instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) params).bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    }
                    frameLayout.setLayoutParams(params);
                }
            });

        }

        // scrollGuideDelay stays in seconds because it is compared with elapsedSeconds, which
        // onPlayProgress counts in ticks; the values below are seconds turned into milliseconds,
        // e.g. a success time of 15 gives questionTime 15000.
        scrollGuideDelay = overPageResult.getScrollGuideDelayShowTime();
        questionTime = overPageResult.getVideoSuccessTime() * 1000L;
        introduceShowTime = overPageResult.getIntroducePageShowTime() * 1000L;
        videoMode = overPageResult.getVideoShowType() == 1;//1为全屏
        showExitTime = overPageResult.getShowExitSecond() * 1000L;
        player.attachSurface(playerSurface.getHolder());
        loopPlay = overPageResult.getVideoIsLoop() == 1;
        // Repeat mode 1 is used only for looping configs; onPlayProgress then treats the last
        // second of each pass as completion.
        if (!loopPlay) {
            player.setRepeatMode(0);
        } else {
            player.setRepeatMode(1);
        }
        player.attachRatioFrameLayout(playerRatioLayout);
        // Full mode gives the float layout resize mode 2 and the main layout 2 or 0; half mode
        // gives 1, or 1 or 0. The main layout gets the non-zero value only when
        // getVideoAdaptationMode() is 1.
        if (videoMode) {
            floatRatioLayout.setResizeMode(2);
            playerRatioLayout.setResizeMode(overPageResult.getVideoAdaptationMode() == 1 ? 2 : 0);
        } else {
            floatRatioLayout.setResizeMode(1);
            playerRatioLayout.setResizeMode(overPageResult.getVideoAdaptationMode() == 1 ? 1 : 0);
        }
        player.setAudioListener(new VideoPlayListener(this));
        player.setMediaUrl(overPageResult.getVideoPath());
        player.play();
        ReportRepository.reportWithData("interact_video_video_page_view", buildTrackParams());
        // Runs before bindListeners attaches the checked-change listener, so syncing the box to
        // the player's state does not call setDeviceMuted.
        muteCheckBox.setChecked(player.isMute());
        skipText.setText(overPageResult.getSkipShowText());
        floatSkipText.setText(overPageResult.getSkipShowText());
        // Page type 4 maps to the clock page, 3 to the H5 page, 5 to the download page; any other
        // value, 1 included, goes to the app page.
        switchFragment(overPageResult.getPageType() == 4 ? "clock_fragment" : overPageResult.getPageType() == 3 ? "h5_fragment" : overPageResult.getPageType() == 5 ? "h5_download_fragment" : "app_fragment");
        canGlide = overPageResult.getIsCanGlide() == 1;
        // Must follow switchFragment, which sets h5Page; only H5 pages get a zero-height mode, and
        // dispatchTouchEvent resizes only when that mode is on.
        heightLayout.setHasZeroModel(h5Page);
        titleText.setText(overPageResult.getVideoTitle());
        introduceText.setText(overPageResult.getVideoIntroduce());
        // When the config turns black screen off and the page type is neither 1 nor 4, the lower
        // page starts transparent and onPlayProgress fades it in at introduceShowTime; the spacer
        // gets a 10 dp bottom margin.
        if (overPageResult.getIsVideoBlackScreen() == 0 && getPageType() != 1 && getPageType() != 4) {
            frameLayout.setAlpha(0f);
            Space space = spaceView;
            int dp10 = getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_10);
            ViewGroup.LayoutParams params = space.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = dp10;
                space.setLayoutParams(params);
            }
        }

    }

    /**
     * Starts the H5 landing page with the same data and EXTRA_OVER_PAGE extras, plus the frame
     * path or picture URL from captureVideoFrame as EXTRA_BACKGROUND_FILE.
     */
    private void openH5Landing(final long playTime, final String filePath) {
        SingleAdDetailResult adDetail = this.adDetail;
        OverPageResult overPageResult = this.overPageResult;
        Intent intent = new Intent(this, SpeechVoiceInteractLandingH5Activity.class);
        intent.putExtra("data", adDetail);
        intent.putExtra("EXTRA_OVER_PAGE", overPageResult);
        intent.putExtra("EXTRA_BACKGROUND_FILE", filePath);
        startActivity(intent);
    }

    /**
     * Page type 4 opens the clock landing activity and every other type the app landing activity;
     * the extras match openH5Landing.
     */
    private void openLandingPage(final long playTime, final String filePath) {
        SingleAdDetailResult adDetail = this.adDetail;
        OverPageResult overPageResult = this.overPageResult;
        Class<?> toPageClass = SpeechVoiceInteractLandingAppActivity.class;
        if (overPageResult != null && overPageResult.getPageType() == 4) {
            toPageClass = SpeechVoiceInteractLandingClockActivity.class;
        }
        Intent intent = new Intent(this, toPageClass);
        intent.putExtra("data", adDetail);
        intent.putExtra("EXTRA_OVER_PAGE", overPageResult);
        intent.putExtra("EXTRA_BACKGROUND_FILE", filePath);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onStop may already have released everything when finishing; the atomic flag makes this
        // second call return at once.
        releaseResources();
    }

    /**
     * event更新
     */
    @Subscribe
    public void onEvent(EventBusEntity entity) {

        //页面变化，切换半页模式
        if (TextUtils.equals(entity.msg, "interact_video_page_change")) {

            // Only a page change whose full-page flag is false acts here and brings the video back
            // to half screen; HeightChangeCallback posts the same event with the flag true, which
            // this branch ignores.
            if (heightLayout != null && !entity.getBoolean("bundle_is_full_page")) {
                heightLayout.toHalfScreen(videoMode, getPageType(), overPageResult.getAspectRatio(), overPageResult.getVideoWidth(), overPageResult.getVideoHeight(), overPageResult.getIsVideoBlackScreen());
            }
        }
        if (TextUtils.equals(entity.msg, "interact_page_finish")) {
            pageFinished = true;
            // If the introduce page is already showing, the H5 page's finish starts the guide now;
            // otherwise onPlayProgress starts it when the introduce time is reached.
            if (introduceShown && h5Page && !heightLayout.isZeroScreen()) {
                startScrollGuide();
            }
        }

        if (TextUtils.equals(entity.msg, "interact_video_status_change")) {

            // true pauses playback; false hides the pause icon and restarts, mirroring a tap on
            // the video.
            if (entity.getBoolean("bundle_video_status")) {
                if (player != null) {
                    player.pause();
                }
            } else {
                if (pauseTag != null) {
                    pauseTag.setVisibility(View.INVISIBLE);
                }
                if (player != null) {
                    player.restart();
                }
            }
        }

    }

    public boolean resumed;

    /**
     * 页面退到后台
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (playTimer != null) {
            playTimer.cancelTask();
        }
        // Keeps the result of pause() so that onResume restarts playback only when that call
        // returned true, and a video paused by the user stays paused.
        resumePending = player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (playTimer != null) {
            // Restarts the progress ticks stopped in onPause, so elapsedSeconds and the countdown
            // do not advance while the page is in the background.
            playTimer.schedule(1000L);
        }
        if (resumePending) {
            player.restart();
            resumePending = false;
        }
    }

    public final void releaseResources() {
        // getAndSet lets only the first of onStop and onDestroy release the player and the
        // scheduler; later calls return without touching them again.
        if (released.getAndSet(true)) {
            return;
        }

        Senduobus.getDefault().unregister(this);

        PeriodicTaskScheduler taskScheduler = playTimer;
        if (taskScheduler != null) {
            taskScheduler.shutdown();
        }

        // The player is detached from whichever surface it is drawing on, which applyFloatMode
        // records in floatMode.
        final SurfaceView v = floatMode ? floatPlayerSurface : playerSurface;

        player.detachSurface(v.getHolder());
        player.release();
    }

    /**
     * 页面结束时释放资源
     */
    @Override
    public void onStop() {
        super.onStop();
        // Releases as soon as the activity is stopping for good; a plain stop keeps the player so
        // onResume can restart it.
        if (isFinishing()) {
            releaseResources();
        }
    }

    public final AtomicBoolean released = new AtomicBoolean(false);

    /**
     * 页面切换
     */
    public final void switchFragment(String tag) {
        // h5Page is cleared first and set again only in the H5 case, so it always describes the
        // page chosen by this call.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        h5Page = false;
        String fragmentTag = tag;
        switch (tag) {
            case "clock_fragment":
                if (clockFragment == null) {
                    clockFragment = new InteractClockFragment();
                }
                currentFragment = clockFragment;
                break;
            case "h5_fragment":
                if (h5Fragment == null) {
                    h5Fragment = new InteractH5Fragment();
                }
                h5Page = true;
                currentFragment = h5Fragment;
                break;
            // Any tag not matched by a case lands here and is stored as app_fragment, which
            // matches the tag onCreate looks up after recreation.
            default:
                if (appFragment == null) {
                    appFragment = new AppVerticalFragment();
                }
                currentFragment = appFragment;
                fragmentTag = "app_fragment";
                break;
            case "h5_download_fragment":
                if (downloadFragment == null) {
                    downloadFragment = new H5DownloadFragment();
                }
                currentFragment = downloadFragment;
                break;
        }

        // The arguments are rebuilt on every call from the current fields, so the fragment gets
        // the video mode, ad data and page config of that moment.
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_video_model", videoMode);
        if (this.adDetail != null) {
            bundle.putParcelable("data", this.adDetail);
        }
        if (this.overPageResult != null) {
            bundle.putParcelable("EXTRA_OVER_PAGE", this.overPageResult);
        }
        currentFragment.setArguments(bundle);

        // An instance that is already added, for example one restored by tag, is only shown;
        // adding it a second time would fail.
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            transaction.add(R.id.frame_layout, currentFragment, fragmentTag).show(currentFragment);
        }
        // commitAllowingStateLoss lets the switch run even after the state has been saved, at the
        // cost that the transaction may not survive a restore.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 手指上下滑动，调整视频控制条的高度
     */
    public final void adjustHeightByTouch(MotionEvent event) {
        touchMoved = true;
        VideoHeightChangeFrameLayout layout = heightLayout;
        // Positive when the finger moves up: lastTouchY 500 and a new Y of 460 give 40, which
        // shrinks targetHeight by 40.
        int heightOffset = (int) (lastTouchY - event.getY());
        if (layout.hasZeroModel) {
            layout.screenState = "change_height_model";
            // 高度减到最小值时切换为零屏模式
            if ((layout.targetHeight -= heightOffset) <= layout.zeroScreenHeight) {
                layout.screenState = "zeroScreen";
                VideoHeightChangeFrameLayout.OnVideoHeightChangeListener listener = layout.heightChangeListener;
                if (listener != null) {
                    listener.onZeroScreen();
                }
                layout.targetHeight = layout.zeroScreenHeight;
            }
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.height = layout.targetHeight;
            layout.setLayoutParams(params);
        }
        // Each move is measured from the previous event rather than from the down point, so the
        // resize follows the finger step by step.
        lastTouchY = event.getY();
    }

    public final int[] location = new int[2];

    /**
     * 手指按下时是否在悬浮视频区域内
     */
    public boolean touchInHeader = false;

    /**
     * 触摸事件处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts with no drag and no resize, and records whether it began
                // inside the float window.
                lastTouchY = event.getY();
                dragging = false;
                touchMoved = false;
                float currentX = event.getX();
                float currentY = event.getY();
                floatVideoLayout.getLocationOnScreen(location);
                // Hit test of the touch point against the on-screen bounds of the float window; a
                // gesture that starts there is never used to resize the video.
                touchInHeader = currentY >= location[1] && currentY <= location[1] + floatVideoLayout.getMeasuredHeight() && currentX >= location[0] && currentX <= location[0] + floatVideoLayout.getMeasuredWidth();
                break;
            case MotionEvent.ACTION_MOVE:
                //是否允许拖动
                boolean hasZeroModel = heightLayout.hasZeroModel;
                // Only pages with a zero-height mode, that is H5 pages, resize by drag; on the
                // others every move falls through to the normal dispatch.
                if (hasZeroModel) {
                    if (lastTouchY > event.getY()) {
                        // Any upward move hides the guide for good; playScrollGuideAnimation
                        // checks guideDismissed before it repeats.
                        guideDismissed = true;
                        scrollGuide.setVisibility(View.INVISIBLE);
                    }
                    if (!heightLayout.screenState.equals("default")) {
                        //手指是否在向上滑动
                        scrollingDown = lastTouchY > event.getY();
                        // Moving up shrinks the video until it reaches zero height; the event is
                        // consumed so the lower page does not scroll at the same time.
                        if (lastTouchY > event.getY() && !heightLayout.isZeroScreen()) {
                            adjustHeightByTouch(event);
                            dragging = true;
                            return true;
                        }
                        // Moving down outside the float window enlarges the video only when the
                        // web view cannot scroll further up, dragging is allowed, and scrolling is
                        // not blocked unless the video loops.
                        if (lastTouchY < event.getY() && !touchInHeader) {
                            if (currentFragment instanceof InteractH5Fragment) {
                                WebView webView = ((InteractH5Fragment) currentFragment).webView;
                                boolean canScrollUp = webView != null && webView.canScrollVertically(-1);
                                if (!canScrollUp
                                        && (loopPlay || !scrollBlocked)
                                        && canGlide) {
                                    adjustHeightByTouch(event);
                                    dragging = true;
                                    return true;
                                }
                            }
                        }
                        // Once a drag has begun, later moves keep resizing whatever their
                        // direction, as long as the gesture did not start in the float window.
                        if (!touchInHeader && dragging) {
                            adjustHeightByTouch(event);
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touchInHeader = false;
                boolean hasZeroModel1 = heightLayout.hasZeroModel;
                // After a resize the last direction decides where the layout settles: a downward
                // move returns to half screen, an upward one goes to zero screen. The up event is
                // consumed so it is not taken as a tap.
                if (hasZeroModel1 && touchMoved) {
                    if (!scrollingDown) {
                        heightLayout.toHalfScreen(videoMode, getPageType(), overPageResult != null ? overPageResult.getAspectRatio() : 1.0f, overPageResult.getVideoWidth(), overPageResult.getVideoHeight(), overPageResult.getIsVideoBlackScreen());
                    } else {
                        heightLayout.toZeroScreen();
                    }
                    dragging = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    /**
     * 开始展示引导图标
     */
    public final void playScrollGuideAnimation() {
        // On the H5 page the guide is skipped when the web view cannot scroll further down, as
        // there is nothing below to point at.
        if (currentFragment instanceof InteractH5Fragment) {
            WebView webView = ((InteractH5Fragment) currentFragment).webView;
            if (!(webView != null && webView.canScrollVertically(1))) {
                return;
            }
        }
        // One cycle: after 800 ms the icon slides up 30 dp while fading in over 500 ms, then after
        // 1000 ms it fades out over 500 ms.
        ValueAnimator upAnimator = ValueAnimator.ofFloat(0f, 1f);
        upAnimator.setDuration(500);
        upAnimator.setStartDelay(800);
        upAnimator.addUpdateListener(animation -> updateGuideSlide(animation));
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeAnimator.setDuration(500);
        fadeAnimator.setStartDelay(1000);
        fadeAnimator.addUpdateListener(animation -> updateGuideFade(animation));
        upAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                scrollGuide.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeAnimator.start();
            }
        });
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The cycle restarts while repeatCount is 0 through 5, giving up to seven cycles;
                // the count is never reset, and dismissing the guide stops it at the end of the
                // current fade.
                if (!guideDismissed && repeatCount <= 5) {
                    repeatCount++;
                    upAnimator.start();
                }
            }
        });
        upAnimator.start();
    }

    private void updateGuideSlide(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        // The offset is negative, so the icon moves up: at progress 0.5 it sits 15 dp above its
        // place.
        scrollGuide.setTranslationY(AdLogger.dpToPx(30f) * progress * -1f);
        scrollGuide.setAlpha(progress);
    }

    private void updateGuideFade(final ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        scrollGuide.setAlpha(progress);
    }

    public Space spaceView;

    public ImageView pauseTag;

    public ViewGroup bufferingLayout;

    /**
     * 恢复半屏并开始引导图标计时
     */
    public final void startScrollGuide() {
        // Brings the video back to half screen, lets the guide show again, and sets timerActive so
        // that onPlayProgress starts counting elapsedSeconds toward scrollGuideDelay.
        heightLayout.toHalfScreen(videoMode, getPageType(), overPageResult.getAspectRatio(), overPageResult.getVideoWidth(), overPageResult.getVideoHeight(), overPageResult.getIsVideoBlackScreen());
        guideDismissed = false;
        timerActive = true;

    }

    /**
     * On H5 pages the video only collapses to zero height, telling the H5 page to close first when
     * closeRequested is set; other pages capture the current frame and open a landing activity
     * with it.
     */
    public final void exitPage(final long playTime, final boolean isClick) {
        if (h5Page) {
            if (closeRequested) {
                //通知h5页面关闭
                EventBusEntity entity = EventBusEntity.createPageClose();
                entity.putBoolean("is_click_skip", isClick);
                Senduobus.getDefault().post(entity);
            }
            heightLayout.toZeroScreen();
        } else {
            ValueCallback<String> callback;
            // Page type 5 opens the H5 landing page; every other non-H5 type goes to
            // openLandingPage.
            if (overPageResult.getPageType() == 5) {
                callback = new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String evaluateInfo) {
                        openH5Landing(playTime, evaluateInfo);
                    }
                };
            } else {
                callback = new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String evaluateInfo) {
                        openLandingPage(playTime, evaluateInfo);
                    }
                };
            }
            captureVideoFrame(callback);
        }
    }

    /**
     * 保存当前视频帧，回调文件路径
     */
    public final void captureVideoFrame(final ValueCallback<String> callback) {
        // The bitmap matches the main surface's current size in pixels, so the saved frame keeps
        // the layout's proportions.
        final Bitmap bitmap = Bitmap.createBitmap(playerSurface.getWidth(), playerSurface.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PixelCopy.request(playerSurface, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    File file = new File(getCacheDir(), adDetail.logId + "-" + player.getCurrentPosition() + ".jpg");
                    callback.onReceiveValue("file://" + AdLogger.saveBitmap(bitmap, file));
                }
            }, new Handler(Looper.getMainLooper()));
        } else {
            // Below API 24 PixelCopy is not available, so the config's video picture is passed
            // instead of a captured frame.
            callback.onReceiveValue(overPageResult.getVideoPic());
        }
    }

    public final void reportPlayComplete(final long playTime) {
        // In loop mode onPlayProgress calls this on every tick in the last second; the flag keeps
        // it to one report per page.
        if (completeReported) {
            return;
        }
        completeReported = true;

        ReportRepository.reportSimple("interact_video_play_complete");

        String logId = overPageResult.getLogId();
        // Whole seconds, truncated: 15999 ms reports 15.
        int playSeconds = toSeconds(playTime);

        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("playTime", playSeconds);
        MapBuilder.enqueue(repository.adService.videoFinish(repository.buildParams(params)));
    }

    public final int getPageType() {
        if (overPageResult != null) {
            return overPageResult.getPageType();
        }
        // 0 when the config has not arrived, which matches none of the page types checked
        // elsewhere.
        return 0;
    }

    public final void exitWithReport() {
        // The exit report with the current position in seconds is sent once, however many times
        // the user tries to exit.
        if (!exitReported) {
            exitReported = true;
            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            String logId = adDetail.logId;
            int seconds = toSeconds(player.getCurrentPosition());
            HashMap<String, Object> params = new HashMap<>();
            params.put("logId", logId);
            params.put("playTime", seconds);
            MapBuilder.enqueue(repository.adService.videoExit(repository.buildParams(params)));
        }

        // Exit type 2 resumes playback and leaves through exitPage as if skip were clicked; any
        // other type closes every activity of the ad through ActivityStackManager.
        if (overPageResult.getExitType() == 2) {
            player.restart();
            closeRequested = true;
            exitPage(player.getCurrentPosition(), true);
        } else {
            ActivityStackManager.Holder.INSTANCE.closeAd();
        }
    }

    public final void showQuitDialog() {
        VideoQuitDialog quitDialog = new VideoQuitDialog(this);
        OverPageResult.QuitDialogConfig config = null;
        if (overPageResult != null) {
            config = overPageResult.getQuitDialogConfig();
        }
        // Seconds left until the reward, with a floor of 1: questionTime 15000 at position 6500
        // gives 8500 / 1000 = 8, and positions at or past 14001 give 1.
        int time = (int) Math.max(1L, (questionTime - player.getCurrentPosition()) / 1000L);
        VideoQuitDialog dialog = quitDialog;
        OverPageResult.QuitDialogConfig quitConfig = config;
        if (quitConfig != null) {
            ReportRepository.reportSimple("interact_video_quit_view");
            dialog.titleView.setText(quitConfig.getTitle());
            // ${duration} in the configured text is replaced by that count before the HTML is
            // parsed; with no config the dialog keeps its own texts and no view is reported.
            dialog.contentView.setText(Html.fromHtml(quitConfig.getContent().replace("${duration}", String.valueOf(time))));
            dialog.cancelView.setText(quitConfig.getCancelButton());
            dialog.confirmView.setText(quitConfig.getConfirmButton());
        }
        // Playback stops while the dialog is open; only the continue path restarts it.
        player.pause();
        // The cancel button exits through exitWithReport and the confirm button resumes playback.
        dialog.cancelListener = VideoInteractActivity.this::onQuitExit;
        dialog.confirmListener = VideoInteractActivity.this::onQuitContinue;
        dialog.show();
    }

    private void onQuitExit() {
        ReportRepository.reportSimple("interact_video_quit_exit_click");
        exitWithReport();
    }

    private void onQuitContinue() {
        ReportRepository.reportSimple("interact_video_quit_continue_click");
        // Clears the pause icon the user may have left on, since playback is about to resume.
        pauseTag.setVisibility(View.INVISIBLE);
        player.restart();
    }

    public final void hideCountDown() {
        countDownDivider.setVisibility(View.GONE);
        floatCountDownDivider.setVisibility(View.GONE);
        countDownText.setVisibility(View.GONE);
        floatCountDownText.setVisibility(View.GONE);
    }

    /**
     * 展示SkipText
     */
    public final void showSkipButton() {

        // onPlayProgress calls this on every tick past the threshold; returning early keeps the
        // views from being set again and again.
        if (skipText.getVisibility() == View.VISIBLE) {
            return;
        }

        skipText.setVisibility(View.VISIBLE);
        floatSkipText.setVisibility(View.VISIBLE);
        countDownDivider.setVisibility(View.VISIBLE);
        floatCountDownDivider.setVisibility(View.VISIBLE);

    }

    /**
     * 定时处理
     */
    private void onPlayProgress() {
        long duration;
        final long position;
        // If the player cannot give its duration or position, this tick does nothing and the next
        // one tries again.
        try {
            duration = player.getDuration();
            position = player.getCurrentPosition();
        } catch (Throwable e) {
            return;
        }
        try {
            if (!paused) {

                long remain = duration - position;

                if (remain > 0) {
                    // Seconds left are rounded up: 4200 ms left shows 5s, 1 ms shows 1s; when
                    // nothing or less than nothing is left it also shows 1s.
                    int countDown = BigDecimal.valueOf(remain).divide(BigDecimal.valueOf(1000), 0, RoundingMode.CEILING).intValue();
                    countDownText.setText(countDown + "s");
                    floatCountDownText.setText(countDown + "s");
                } else {
                    countDownText.setText("1s");
                    floatCountDownText.setText("1s");
                }
            }

            // 当视频播放到达介绍时间时隐藏标题和简介，展示介绍页
            if (!introduceShown && position >= introduceShowTime && !heightLayout.isZeroScreen()) {
                if (!h5Page || pageFinished) {
                    introduceShown = true;
                    titleText.setVisibility(View.INVISIBLE);
                    introduceText.setVisibility(View.INVISIBLE);
                    startScrollGuide();
                }
                frameLayout.animate().alpha(1f).setDuration(300).start();
            }
            // elapsedSeconds counts ticks, not wall time, so pauses in the background do not add
            // to it.
            if (timerActive && h5Page) {
                elapsedSeconds++;
            }
            // The guide plays at most once, after scrollGuideDelay ticks on an H5 page, and not at
            // all once the user has dismissed it.
            if (timerActive && !guideShown && h5Page && elapsedSeconds >= scrollGuideDelay && !guideDismissed) {
                guideShown = true;
                playScrollGuideAnimation();
            }
            // Exit type 1 shows skip at showExitTime; exit type 2 shows it at the reward below.
            if (position >= showExitTime && overPageResult.getShowExitType() == 1) {
                showSkipButton();
            }
            //循环播放处理
            if (overPageResult.getVideoIsLoop() == 1 && position >= duration - 1000) {
                reportPlayComplete(player.getDuration());
                if (h5Page) {
                    closeRequested = true;
                    exitPage(0, false);
                }
                showSkipButton();
                hideCountDown();
            }

            // The reward is reached at questionTime or one second before the end, whichever comes
            // first: questionTime 30000 on a 20000 ms video triggers at 19000.
            if (!completed && position >= Math.min(questionTime, duration - 1000)) {

                completed = true;
                final String logId = overPageResult.getLogId();

                // completed is set before the request, so the verification is sent once even
                // though this runs every tick.
                AdRepository.AdRepositoryHolder.instance.queryLiveCheck(logId).enqueue(new RewardVerifyCallback(this));

                //是否激励后显示SkipText
                if (overPageResult.getShowExitType() == 2) {
                    showSkipButton();
                }
            }
            // The question dialog shows once, when playback reaches its show time in seconds, e.g.
            // 10 at position 10000 or later.
            if (overPageResult != null && overPageResult.getVideoQuestion() != null && overPageResult.getVideoQuestion().getHasQuestion() == 1 && overPageResult.getVideoQuestion().getQuestionShowTime() * 1000L <= position && !questionShown) {
                questionShown = true;
                showQuestion();
            }
        } catch (Throwable e) {
            // 定时任务中的异常直接忽略
        }
    }


    /**
     * 绑定事件监听
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindListeners() {

        // Set before onResume first schedules the timer, so the first tick already runs
        // onPlayProgress.
        playTimer.task = () -> onPlayProgress();
        playerSurface.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // A tap toggles play and pause only when the config asks for it; otherwise taps on
                // the video do nothing.
                if (overPageResult != null) {
                    if (overPageResult.getIsNeedVideoPause() == 1) {
                        if (player.isPlaying()) {
                            player.pause();
                            pauseTag.setVisibility(View.VISIBLE);
                        } else {
                            player.restart();
                            pauseTag.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
        floatVideoLayout.setOnClickListener((View view) -> onFloatVideoClick(view));
        muteCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onMuteChanged(buttonView, isChecked));
        floatMuteCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onFloatMuteChanged(buttonView, isChecked));
        heightLayout.setOnVideoHeightChangeListener(new HeightChangeCallback(this));
        skipText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // The host's listener hears about every skip click, whether or not the reward was
                // reached.
                LormeTecListener adListener = AdLoader.InstanceHolder.INSTANCE.adListener;
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                ReportRepository.reportWithData("interact_video_skip_click", Collections.singletonMap("complete", completed));

                // After the reward: the jump is reported once with the time still left, e.g.
                // duration 30000 at 21000 gives 9, and the page leaves through exitPage.
                if (completed) {
                    closeRequested = true;
                    long remainTime = player.getDuration() - player.getCurrentPosition();
                    if (!skipReported) {
                        skipReported = true;
                        String logId = overPageResult.getLogId();
                        int playSeconds = toSeconds(remainTime);

                        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("logId", logId);
                        params.put("playTime", playSeconds);
                        MapBuilder.enqueue(repository.adService.videoJump(repository.buildParams(params)));
                    }
                    exitPage(player.getCurrentPosition(), true);
                } else if (!player.canPlay()) {
                    ActivityStackManager.Holder.INSTANCE.closeAd();
                } else if (getIntent().getIntExtra("extra_display_mode", 0) == 3) {
                    exitWithReport();
                } else {
                    showQuitDialog();
                }
            }
        });
    }

    private void onMuteChanged(CompoundButton compoundButton, boolean value) {
        if (player != null) {
            // Sets device mute on the player whenever the box changes, including changes made by
            // the user in either window.
            player.setDeviceMuted(value);
        }
    }

    private void onFloatMuteChanged(CompoundButton compoundButton, boolean value) {
        if (player != null) {
            // Feeds the same player as the main box, so muting in the float window carries over
            // when the video returns to full size.
            player.setDeviceMuted(value);
        }
    }

    private void onFloatVideoClick(View view) {
        // A tap on the float window brings the video back to half screen, using the same sizing
        // values as the other half-screen calls.
        ReportRepository.reportSimple("interact_video_float_video_click");
        heightLayout.toHalfScreen(videoMode, getPageType(), overPageResult.getAspectRatio(), overPageResult.getVideoWidth(), overPageResult.getVideoHeight(), overPageResult.getIsVideoBlackScreen());
    }

    public static void applyFloatMode(VideoInteractActivity activity, boolean enable) {
        // floatMode tells releaseResources which surface to detach from, so it must change
        // together with the surface below.
        activity.floatMode = enable;
        if (!enable) {
            activity.countDownLayout.setVisibility(View.VISIBLE);
            activity.muteLayout.setVisibility(View.VISIBLE);
            activity.dragLayout.setVisibility(View.INVISIBLE);
            activity.player.attachSurface(activity.playerSurface.getHolder());
            activity.player.attachRatioFrameLayout(activity.playerRatioLayout);
        } else {
            activity.countDownLayout.setVisibility(View.INVISIBLE);
            activity.muteLayout.setVisibility(View.INVISIBLE);
            // Stays hidden once the user has hidden the float window; dragHidden is written only
            // through setDragHidden.
            if (!activity.dragHidden) {
                activity.dragLayout.setVisibility(View.VISIBLE);
            }
            // The player is moved to the float surface and ratio layout; the main countdown and
            // mute controls hide because the float window has its own.
            activity.player.attachSurface(activity.floatPlayerSurface.getHolder());
            activity.player.attachRatioFrameLayout(activity.floatRatioLayout);
        }
    }

    public final void showQuestion() {
        // Playback pauses before the dialog opens, and dismissing it restarts playback.
        player.pause();
        ReportRepository.reportSimple("interact_video_question_view");
        final String logId = overPageResult.getLogId();
        final InteractVideoQuestion videoQuestion = overPageResult.getVideoQuestion();
        InteractActivityCallback questionCallback = new InteractActivityCallback(this);
        InteractVideoQuestionDialog dialog = new InteractVideoQuestionDialog(this, logId, videoQuestion, questionCallback);
        // The dialog is not shown on a finishing activity; the dismiss listener is set after show
        // but still runs when the dialog closes.
        if (!isFinishing()) {
            dialog.show();
        }
        dialog.setOnDismissListener(dialogInterface -> onQuestionDismissed(dialogInterface));
    }

    private void onQuestionDismissed(DialogInterface dialogInterface) {
        player.restart();
    }

    private void onAnswerSelected(InteractVideoQuestionAnswer selected, long remain) {
        ReportRepository.reportSimple(selected.isCorrect() ? "interact_video_question_correct_click" : "interact_video_question_wrong_click");
        String tips;
        if (selected.isCorrect()) {
            // A right answer takes the remaining time off the reward threshold: questionTime 30000
            // with remain 10000 becomes 20000, so onPlayProgress can grant the reward sooner.
            VideoInteractActivity.this.questionTime = VideoInteractActivity.this.questionTime - remain;
            tips = VideoInteractActivity.this.overPageResult.getVideoQuestion().getQuestionSuccessTips();
        } else {
            tips = VideoInteractActivity.this.overPageResult.getVideoQuestion().getQuestionFailTips();
        }
        // An empty or missing tip shows no toast.
        if (!TextUtils.isEmpty(tips)) {
            AppUtils.showToast(tips);
        }
    }

    /**
     * Static entry point that lets code outside this class reach the private answer handler.
     */
    public static void dispatchAnswer(VideoInteractActivity activity, InteractVideoQuestionAnswer selected, long remain) {
        activity.onAnswerSelected(selected, remain);
    }

    /**
     * Each static setter returns the value it stores, so a caller can assign and test in one
     * expression.
     */
    public static boolean setPaused(VideoInteractActivity activity, boolean value) {
        activity.paused = value;
        return value;
    }

    public static boolean setCloseRequested(VideoInteractActivity activity, boolean value) {
        activity.closeRequested = value;
        return value;
    }

    public static boolean setGuideDismissed(VideoInteractActivity activity, boolean value) {
        activity.guideDismissed = value;
        return value;
    }

    public static boolean setScrollBlocked(VideoInteractActivity activity, boolean value) {
        activity.scrollBlocked = value;
        return value;
    }

    public static boolean setDragHidden(VideoInteractActivity activity, boolean value) {
        activity.dragHidden = value;
        return value;
    }

    public final int toSeconds(long millis) {
        // Truncates toward zero: 2999 ms becomes 2.
        return (int) (millis / 1000);
    }

    public Map<String, Object> buildTrackParams() {
        // Only page type and video id are sent; with no config the map is empty.
        Map<String, Object> map = new HashMap<>();
        if (overPageResult != null) {
            map.put("page_type", overPageResult.getPageType());
            map.put("video_id", overPageResult.getVideoId());
        }
        return map;
    }

    /**
     * Height changes of the video layout: at zero height the video goes to the float window and
     * the page below turns full.
     */
    public static class HeightChangeCallback implements VideoHeightChangeFrameLayout.OnVideoHeightChangeListener {

        /**
         * Activity whose layout, fragments and player this callback changes.
         */
        public final VideoInteractActivity videoActivity;

        public HeightChangeCallback(VideoInteractActivity videoActivity) {
            this.videoActivity = videoActivity;
        }

        @Override
        public void onZeroScreen() {
            // Reaching zero height on an H5 page that cannot scroll further down dismisses the
            // guide, since there is nothing below to scroll to.
            if (videoActivity.currentFragment instanceof InteractH5Fragment) {
                WebView webView = ((InteractH5Fragment) videoActivity.currentFragment).webView;
                if (!(webView != null && webView.canScrollVertically(1))) {
                    videoActivity.guideDismissed = true;
                    videoActivity.scrollGuide.setVisibility(View.INVISIBLE);
                }
            }
            // Playback moves to the float window before the event is posted, so the video keeps
            // showing while the lower page takes the whole screen.
            applyFloatMode(videoActivity, true);
            EventBusEntity entityx = EventBusEntity.createInteractVideoChange();
            entityx.putBoolean("bundle_is_full_page", true);
            Senduobus.getDefault().post(entityx);
            ReportRepository.reportWithData("interact_video_introduce_page_view", videoActivity.buildTrackParams());
        }
    }
}
