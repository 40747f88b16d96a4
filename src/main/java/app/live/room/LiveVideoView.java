/*
 * Abstract full-screen live room page in which subclasses supply the layout and page type. The
 * constructor inflates the layout, finds the views and wires the emoji panel and listeners.
 * setAdData must run before startLive, because most later steps read adDetail. startLive fills the
 * countdown and either shows the cached page data or fetches it; showOverPage then binds the
 * header and tags, starts the repeating comment display and sends the first message poll, whose
 * callback keeps posting later polls on mainHandler. Polled comments wait in pendingComments until
 * displayNextComment shows them one by one, and each tick also advances the reward countdown.
 * release stops pending polls and posted tasks.
 */
package app.live.room;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.request.AdLoader;
import voice.sdk.login.OverPageCallback;
import app.net.ApiException;
import app.net.ResultCallback;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.DebounceHandler;
import app.util.EmojiPanel;
import app.util.InputPanelTouchListener;
import app.util.ThrottledClickListener;
import app.voice.data.LiveCommentAdapter;
import app.voice.dialog.AlertDialog2;
import app.voice.dialog.CommonWordsPopup;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.common.AdLogger;
import app.voice.page.AdLandingRouter;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoveLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 直播 落地页
 */
public abstract class LiveVideoView extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;

    public SpeechVoiceLiveVideoV2Activity activity;
    public IVideoPlayer videoPlayer;
    /**
     * Runs displayNextComment repeatedly once showOverPage starts it.
     */
    public DebounceHandler scheduler;

    /**
     * Must be set through setAdData before startLive, loadOverPage or sending comments, since they
     * read it directly.
     */
    public SingleAdDetailResult adDetail;
    /**
     * Cached page data. When it is null, startLive and the common words button fetch it through
     * loadOverPage.
     */
    public OverPageResult overPageResult;

    // 播放器相关
    public TextureView playerView;
    public AspectRatioFrameLayout ratioLayout;
    // 评论列表
    public RecyclerView commentList;
    // 直播人头像
    public ImageView liveIconView;
    // 直播间名称
    public TextView liveNameView;
    // 直播观看人数
    public TextView watchCountView;
    // 面板区域
    public View rootLayout;
    // 评论区域
    public View commentLayout;
    // 常用语
    public TextView commonWordsView;
    // 发消息区域
    public View sendMsgLayout;
    // 发消息输入框
    public EditText sendMsgEdit;
    // 发消息按钮
    public TextView sendButton;
    // 广告信息区域
    public ViewGroup adInfoLayout;
    // 输入框点击区域
    public TextView sendMsgHintView;
    // 点赞动画区域
    public XlxVoiceLoveLayout loveLayout;
    // 点赞数量
    public TextView loveNumberView;
    // 倒计时文本显示
    public TextView countDownView;
    // 分割线
    public View dividerLine;
    // 关闭按钮
    public View closeView;
    // 标签容器
    public ViewGroup tagLayout;
    // 缓冲蒙层
    public View bufferingLayout;

    public ViewGroup emojiContainer;
    public EmojiPanel inputPanel;

    // 待关闭的自动隐藏下载组件
    public Runnable autoHideRunnable;
    /**
     * The latest slide-in set from slideView; isAnimating on it decides whether a new slide may
     * start.
     */
    public AnimatorSet slideAnimatorSet;

    // 是否已销毁
    public boolean isDestroyed = false;
    /**
     * Reward threshold in seconds, taken from startLive and compared with played seconds in
     * updateCountDown.
     */
    public long countDownTotal;
    /**
     * Milliseconds already played before this page, copied from activity.playedTime and added to
     * the player position when counting.
     */
    public long startPositionMs = 0L;
    // 待显示评论队列
    public Queue<LiveVideoDataInfo.ImListDTO> pendingComments = new LinkedList<>();
    public LiveCommentAdapter commentAdapter;
    // 评论流逻辑展示 - 重试次数
    public int retryCount;
    public boolean isCommentPaused = false;
    // 评论展示任务
    public Runnable commentRunnable;
    // 消息拉取接口的lastMsgId
    public String lastMsgId = "0";
    public int likeClicks = 0;
    // 消息拉取请求
    public retrofit2.Call<HttpResponse<LiveVideoDataInfo>> pollRequest;
    // 拉取下一次消息的任务
    public Runnable pollRunnable;
    /**
     * Set true after each successful poll and false after a failure caused by an IOException.
     */
    public boolean pollEnabled = true;
    /**
     * Delay between polls. It stays at 1000 until loadOverPage or a poll response supplies the
     * server value.
     */
    public int pollIntervalMs = 1000;
    /**
     * Created by the first showPlayErrorDialog call and reused afterwards.
     */
    public AlertDialog2 errorDialog;

    /**
     * Main-thread handler for the poll, comment, hide and close-view tasks, so they may touch
     * views; release removes those tasks from it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable pendingRunnable;
    // 上一次消息回调显示的时间点
    public long lastCommentTime;

    /**
     * Order matters here. The layout must be inflated before findViews, and findViews must run
     * before initEmojiPanel and initListeners, which use the found views.
     */
    public LiveVideoView(@NonNull SpeechVoiceLiveVideoV2Activity context, IVideoPlayer videoPlayer, DebounceHandler scheduler) {
        super(context, null, 0);
        this.activity = context;
        this.videoPlayer = videoPlayer;
        this.scheduler = scheduler;
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViews();
        initEmojiPanel();
        initListeners();
        commentAdapter = new LiveCommentAdapter(context);
        commentList.setAdapter(commentAdapter);

        if (adDetail != null) {
            AdLogger.reportPageShow(adDetail.advertType + "", "" + adDetail.taskType, "ad_page");
        }
        // Reports a landing page view with a fixed type and landing_type plus the subclass page
        // type.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("type", "11");
        dataMap.put("landing_type", 0);
        dataMap.put("page_type", getPageType());
        ReportRepository.reportWithData("landing_page_view", dataMap);
    }

    public abstract int getLayoutId();

    public void findViews() {
        playerView = findViewById(R.id.xlx_voice_player_view);
        ratioLayout = findViewById(R.id.xlx_voice_ratio_frame);
        commentList = findViewById(R.id.xlx_voice_rv_comment);
        liveIconView = findViewById(R.id.xlx_voice_iv_live_icon);
        liveNameView = findViewById(R.id.xlx_voice_tv_live_name);
        watchCountView = findViewById(R.id.xlx_voice_tv_watch_count);
        rootLayout = findViewById(R.id.root_layout);
        commentLayout = findViewById(R.id.xlx_voice_layout_comment);
        commonWordsView = findViewById(R.id.xlx_voice_tv_common_words);
        sendMsgLayout = findViewById(R.id.xlx_voice_layout_send_msg);
        sendMsgEdit = findViewById(R.id.xlx_voice_edt_send_msg);
        sendButton = findViewById(R.id.xlx_voice_tv_send);
        adInfoLayout = findViewById(R.id.xlx_voice_layout_ad_info);
        sendMsgHintView = findViewById(R.id.xlx_voice_tv_send_msg_hint);
        loveLayout = findViewById(R.id.xlx_voice_love_view);
        loveNumberView = findViewById(R.id.xlx_voice_tv_love_number);
        countDownView = findViewById(R.id.xlx_voice_tv_count_down);
        dividerLine = findViewById(R.id.xlx_voice_divider_line);
        closeView = findViewById(R.id.xlx_voice_iv_close);
        tagLayout = findViewById(R.id.xlx_voice_layout_tag);
        bufferingLayout = findViewById(R.id.xlx_voice_layout_buffing);
        emojiContainer = findViewById(R.id.xlx_voice_layout_emoji_container);

        // 表情按钮
        findViewById(R.id.xlx_voice_iv_send_emoji).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                sendMsgLayout.setVisibility(VISIBLE);
                inputPanel.togglePanel();
            }
        });
        findViewById(R.id.xlx_voice_iv_emoji).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                inputPanel.togglePanel();
            }
        });
    }

    public abstract String getPageType();

    /**
     * Empty hook for subclasses.
     */
    public void onPlayProgress(int position) {
    }

    /**
     * Attaches the panel to emojiContainer, binds it to the message box (whose touches go through
     * InputPanelTouchListener) and gives it the placeholder view as content. It needs findViews to
     * have run.
     */
    public void initEmojiPanel() {
        EmojiPanel panel = new EmojiPanel(activity);
        panel.attach(emojiContainer);
        (panel.inputEdit = sendMsgEdit).setOnTouchListener(new InputPanelTouchListener(panel));
        panel.contentView = findViewById(R.id.xlx_voice_placeholder);
        inputPanel = panel;
    }

    public void initListeners() {
        sendMsgHintView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                AppUtils.showSoftInput(activity, sendMsgEdit);
                ReportRepository.reportSimple("live_comment_click");
            }
        });

        // Taps on the panel area are handled by OverlayClickListener for this page.
        rootLayout.setOnClickListener(new OverlayClickListener(this));

        sendMsgEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the idle send button background while the text is empty, and the active one
                // otherwise.
                sendButton.setBackgroundResource(TextUtils.isEmpty(s) ?
                        R.drawable.xlx_voice_live_video_send_normal_bg : R.drawable.xlx_voice_live_video_send_bg);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sendButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                sendComment();
            }
        });

        commonWordsView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                ReportRepository.reportSimple("live_phrases_click");
                // With page data cached, shows the phrase popup at the bottom. A null phrase list
                // clears the adapter's old items instead of assigning null. Without cached data it
                // fetches the page instead.
                if (overPageResult != null) {
                    CommonWordsPopup popup = new CommonWordsPopup(activity);
                    popup.sendListener = new StringResultListener(LiveVideoView.this);
                    List<String> commonWords = overPageResult.getCommonWords();
                    CommonWordsPopup.CommonWordsAdapter adapter = popup.wordsAdapter;
                    if (commonWords == null) {
                        adapter.items.clear();
                    } else {
                        adapter.items = commonWords;
                    }
                    adapter.notifyDataSetChanged();
                    popup.showAtLocation(LiveVideoView.this, Gravity.BOTTOM, 0, 0);
                } else {
                    loadOverPage();
                }
            }
        });

        // Keyboard show and hide changes are passed to PlaybackStateListener for this page.
        AppUtils.addKeyboardListener(activity, new PlaybackStateListener(this));

        closeView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                ReportRepository.reportSimple("live_quit_click");
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });

        sendMsgEdit.setOnEditorActionListener(new EditorDoneListener(this));
    }

    public void setAdData(SingleAdDetailResult adDetail, OverPageResult overPageResult) {
        this.adDetail = adDetail;
        this.overPageResult = overPageResult;
    }

    /**
     * showHintTime is the number of played seconds needed before the reward check. isDestroyed is
     * cleared so a page started after release can poll again.
     */
    public void startLive(int showHintTime) {
        isDestroyed = false;
        this.countDownTotal = showHintTime;

        // 从播放操作之前就已经播了多久
        startPositionMs = activity.playedTime;
        // Both parts are divided separately: a player position of 12500 ms and a playedTime of
        // 20900 ms give 12 + 20 = 32 seconds.
        updateCountDown(videoPlayer.getCurrentPosition() / 1000L + startPositionMs / 1000L);

        // 缓冲转圈动效
        RotateAnimation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.xlx_voice_iv_buffering).startAnimation(animation);

        startPositionMs = activity.playedTime;
        if (overPageResult != null) {
            showOverPage(overPageResult);
        } else {
            loadOverPage();
        }
    }

    public void bindOverPage(OverPageResult overPageResult) {
        // 根据广告类型，显示logo和名称
        if (AdLandingRouter.interactModes.contains(adDetail.advertType)) {
            AdLogger.getImageLoader().loadImage(activity, overPageResult.getAppIcon(), liveIconView);
            liveNameView.setText(overPageResult.getAppName());
        } else {
            AdLogger.getImageLoader().loadImage(activity, overPageResult.getSponsorLogo(), liveIconView);
            liveNameView.setText(overPageResult.getAdName());
        }

        // 聊天提示语
        sendMsgHintView.setText(overPageResult.getChetTip());

        // 标签
        List<OverPageResult.AdTagDTO> adTags = overPageResult.getAdTags();
        // Clearing first keeps repeated binds from stacking tags. Each tag inflates its own view
        // holding an icon and text.
        tagLayout.removeAllViews();
        for (OverPageResult.AdTagDTO tag : adTags) {
            View tagView = LayoutInflater.from(activity).inflate(R.layout.xlx_voice_layout_live_video_tag, tagLayout, false);
            AdLogger.getImageLoader().loadImage(activity, tag.getIcon(), (ImageView) tagView.findViewById(R.id.xlx_voice_iv_tag_icon));
            TextView tagTextView = tagView.findViewById(R.id.xlx_voice_tv_tag);
            tagTextView.setText(tag.getText());
            tagLayout.addView(tagView);
        }
    }

    /**
     * Binds the page data and starts the repeating comment display. It sends the first poll unless
     * the page was released and arms the close-view timer. It then fills the emoji list by
     * splitting the emoji string on single spaces, so "a b" gives two emojis.
     */
    public void showOverPage(OverPageResult overPageResult) {
        bindOverPage(overPageResult);

        // 初始化消息流
        scheduler.startRepeating(this::displayNextComment);

        // 轮询方式拉取消息
        if (!isDestroyed) {
            // The call is kept in pollRequest so release can cancel it while it is in flight.
            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            HashMap<String, Object> map = new HashMap<>();
            map.put("adId", adDetail.adId);
            // 第一次固定为0
            map.put("maxMsgId", lastMsgId);
            pollRequest = repository.adService.getLiveData(repository.buildParams(map));
            pollRequest.enqueue(new LiveVideoDataCallback(this));
        }

        // When showClose is not 1, ShowDownloadViewsRunnable runs after closeShowTime seconds; for
        // example, 5 gives 5000 ms.
        if (overPageResult.getShowClose() != 1) {
            mainHandler.postDelayed(new ShowDownloadViewsRunnable(this), overPageResult.getCloseShowTime() * 1000L);
        }

        // 默认表情列表
        inputPanel.setEmojis(Arrays.asList(overPageResult.getEmojiList().split(" ")));
    }

    /**
     * Compares played seconds with countDownTotal. With a total of 30, 25 shows 5 seconds left, 30
     * still shows 0, and only 31 passes. The first pass sends the reward check and sets
     * sufficeReached so it is not sent again; later passes only refresh the labels.
     */
    public void updateCountDown(long playedSeconds) {
        if (playedSeconds > countDownTotal) {
            if (!activity.sufficeReached) {
                // 展示激励验证

                String advertType = adDetail.advertType;
                boolean isInteractMode = AdLandingRouter.interactModes.contains(advertType);
                LiveCheckCallback callback = new LiveCheckCallback(this, isInteractMode);
                retrofit2.Call<HttpResponse<LiveCheckResult>> request;
                // Interactive types send the log id through queryLiveCheck, and other types send
                // it through liveSuccessCheck. The callback is told which case applied, so it
                // skips the popup for interactive types.
                if (isInteractMode) {
                    request = AdRepository.AdRepositoryHolder.instance.queryLiveCheck(adDetail.logId);
                } else {
                    AdRepository repository = AdRepository.AdRepositoryHolder.instance;
                    String logId = adDetail.logId;
                    request = repository.adService.liveSuccessCheck(
                            repository.buildParams(Collections.singletonMap("logId", logId)));
                }
                request.enqueue(callback);
            }
            // When the display mode extra is 3 the text is cleared; otherwise it shows the
            // earned-reward message. Either way, the divider and close button become visible.
            countDownView.setText(activity.getIntent().getIntExtra("extra_display_mode", 0) == 3 ? "" : "已获得奖励");
            activity.sufficeReached = true;
            dividerLine.setVisibility(VISIBLE);
            closeView.setVisibility(VISIBLE);
        } else {
            // Display mode 3 shows only the seconds left, for example "5s"; other modes add the
            // claim suffix.
            countDownView.setText(String.format(
                    activity.getIntent().getIntExtra("extra_display_mode", 0) == 3 ?
                            "%ss" : "%ss后领奖", countDownTotal - playedSeconds));
        }
    }

    /**
     * Requests page data with the log id and fromPage 3. Success caches the result, adopts its
     * poll interval and shows the page. Failure shows a toast and a dialog offering exit or
     * reload.
     */
    public final void loadOverPage() {
        String logId = adDetail.logId;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onError(ApiException e) {
                AppUtils.showToastMessage(e.message, false);

                AlertDialog2 dialog = new AlertDialog2(activity);
                TextView titleView = dialog.titleView;
                if (titleView != null) {
                    titleView.setText("加载失败");
                }
                TextView contentView = dialog.contentView;
                if (contentView != null) {
                    contentView.setText("直播间数据加载失败，请检查网络连接状态");
                }
                TextView cancelView = dialog.cancelView;
                if (cancelView != null) {
                    cancelView.setText("退出");
                }
                // Cancel is handled by DialogConfirmListener and confirm by ShowRewardCallback.
                dialog.cancelListener = new DialogConfirmListener(dialog);
                TextView confirmView = dialog.confirmView;
                if (confirmView != null) {
                    confirmView.setText("重新加载");
                }
                dialog.confirmListener = new ShowRewardCallback(LiveVideoView.this, dialog);
                dialog.show();
            }

            @Override
            public void onSuccess(Object data) {
                OverPageResult result = (OverPageResult) data;
                LiveVideoView.this.overPageResult = result;
                pollIntervalMs = result.getImPollMilliseconds();
                showOverPage(result);
            }
        };
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", logId);
        map.put("fromPage", 3);
        repository.adService.overPage(repository.buildParams(map)).enqueue(new OverPageCallback(callback));
    }

    /**
     * Runs only for ads whose downloadAction is "1". It scales the view from 1 to the given factor
     * around its centre and back again, 500 ms each way, forever.
     */
    public void pulseView(View view, float scale) {
        if ("1".equals(adDetail == null ? null : adDetail.downloadAction)) {
            ScaleAnimation animation = new ScaleAnimation(
                    1f, scale, 1f, scale,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500L);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            view.startAnimation(animation);
        }
    }

    /**
     * If a slide is running or the view is already fully opaque, only the hide timer restarts.
     * Otherwise the view is made opaque and slides over 800 ms from one width off to its place,
     * with the sign set by fromRight. SlideAnimatorListener then starts the hide timer when the
     * slide ends.
     */
    public void slideView(View target, boolean fromRight) {
        if (isAnimating(slideAnimatorSet) || (target.getAlpha() == 1.0f)) {
            scheduleSlideHide(target, fromRight);
        } else {
            target.setAlpha(1f);
            slideAnimatorSet = new AnimatorSet();
            ObjectAnimator animator = ObjectAnimator.ofFloat(target,
                    "translationX",
                    target.getWidth() * (fromRight ? -1 : 1),
                    0f);
            animator.setDuration(800L);
            slideAnimatorSet.playSequentially(animator);
            slideAnimatorSet.addListener(new SlideAnimatorListener(this, target, fromRight));
            slideAnimatorSet.start();
        }
    }

    /**
     * Keeps at most one hide task pending. The earlier task is removed, so each call restarts the
     * 3 second wait.
     */
    public final void scheduleSlideHide(View target, boolean fromRight) {
        if (autoHideRunnable != null) {
            mainHandler.removeCallbacks(autoHideRunnable);
        }
        autoHideRunnable = new HideViewRunnable(this, fromRight, target);
        mainHandler.postDelayed(autoHideRunnable, 3000L);
    }

    /**
     * isStarted also covers an animator that is still waiting out a start delay.
     */
    public boolean isAnimating(Animator animator) {
        return animator != null && (animator.isRunning() || animator.isStarted());
    }

    /**
     * Slides the view in from one width to the left over 800 ms, waits 3000 ms and fades it out
     * over 200 ms. The view is therefore invisible about 4 seconds after the call. The set is
     * returned so the caller can check or cancel it.
     */
    public AnimatorSet startSlideFade(View target) {
        target.setAlpha(1f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(target,
                "translationX",
                target.getWidth() * (-1f),
                0f);
        moveAnimator.setDuration(800L);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 1, 0);
        alphaAnimator.setDuration(200L);
        alphaAnimator.setStartDelay(3000L);

        animatorSet.playSequentially(moveAnimator, alphaAnimator);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Returns an empty string when no ad slot is set.
     */
    public String getNickname() {
        AdSlot adSlot = AdLoader.InstanceHolder.INSTANCE.getAdSlot();
        return adSlot != null ? adSlot.getNickname() : "";
    }

    /**
     * Sets isDestroyed first, so a showOverPage that runs later sends no poll. It then cancels the
     * in-flight poll and removes the pending poll, comment and hide tasks. The poll fields are
     * nulled so later checks see nothing pending.
     */
    public void release() {
        isDestroyed = true;
        if (pollRunnable != null) {
            mainHandler.removeCallbacks(pollRunnable);
            pollRunnable = null;
        }
        if (pollRequest != null) {
            pollRequest.cancel();
            pollRequest = null;
        }
        if (commentRunnable != null) {
            mainHandler.removeCallbacks(commentRunnable);
        }
        if (autoHideRunnable != null) {
            mainHandler.removeCallbacks(autoHideRunnable);
        }
    }

    /**
     * Acts only while the panel is on screen, and then also hides the message area.
     */
    public void dismissEmojiPanel() {
        if (inputPanel.panelView.isShown()) {
            inputPanel.hidePanel(false);
            sendMsgLayout.setVisibility(GONE);
        }
    }

    /**
     * Each call cancels the pending PrepareRunnable and posts a new one after retryCount times 100
     * ms. The first call waits 100 ms and the third waits 300 ms.
     */
    public void scheduleCommentDisplay() {
        retryCount++;
        if (commentRunnable != null) {
            mainHandler.removeCallbacks(commentRunnable);
        }
        commentRunnable = new PrepareRunnable(this);
        mainHandler.postDelayed(commentRunnable, retryCount * 100L);
    }

    /**
     * Shows the viewer count and queues new comments. The first item's id becomes lastMsgId before
     * the list is reversed in place, so the queue receives the items in the reverse of the order
     * received. A null or empty list leaves both unchanged.
     */
    public void bindLiveInfo(LiveVideoDataInfo liveInfo) {
        watchCountView.setText(String.format("%d人观看", liveInfo.getNumMap().getUserNum()));
        List<LiveVideoDataInfo.ImListDTO> list = liveInfo.getImList();
        if (list != null && !list.isEmpty()) {
            lastMsgId = list.get(0).getMsgId();
            Collections.reverse(list);
            pendingComments.addAll(list);
        }
    }

    /**
     * Called on each scheduler tick. With 5 queued the size test passes at once; with 2 queued,
     * the next comment shows only after 700 ms. lastCommentTime is updated even when the queue was
     * empty, which restarts the 700 ms wait.
     */
    public void displayNextComment() {
        // 队列积压超过3条或距上次展示超过700ms时，展示下一条评论
        if (pendingComments.size() > 3 || (SystemClock.elapsedRealtime() - lastCommentTime) > 700L) {
            LiveVideoDataInfo.ImListDTO dto = pendingComments.poll();
            if (dto != null) {
                // If three or more remain after polling, the whole data set is refreshed instead
                // of an insert notification, while the list still scrolls to the end.
                boolean notifyInserted = pendingComments.size() < 3;
                // The list scrolls to the new last item in both notify cases.
                commentAdapter.items.add(dto);
                if (notifyInserted) {
                    commentAdapter.notifyItemInserted(commentAdapter.items.size() - 1);
                } else {
                    commentAdapter.notifyDataSetChanged();
                }
                commentList.scrollToPosition(commentAdapter.items.size() - 1);
            }
            lastCommentTime = SystemClock.elapsedRealtime();
        }

        // 更新倒计时
        if (!activity.sufficeReached) {
            // The countdown advances on the same tick until sufficeReached is set.
            updateCountDown(videoPlayer.getCurrentPosition() / 1000L + startPositionMs / 1000L);
        }
    }

    /**
     * Blank input is ignored; otherwise the text is reported, sent and the box cleared.
     */
    public final void sendComment() {
        String content = sendMsgEdit.getText().toString();
        if (TextUtils.isEmpty(content)) return;
        ReportRepository.reportWithData("live_published_click", Collections.singletonMap("content", content));
        sendMessage(sendMsgEdit.getText().toString());
        sendMsgEdit.setText("");
    }

    /**
     * Submits the comment with the ad id and nickname. The panel, message area and keyboard are
     * hidden at once, without waiting for the reply, and a failed send shows only a toast.
     */
    public final void sendMessage(String content) {
        // 调用接口
        AdRepository.AdRepositoryHolder.instance.submitComment(adDetail.adId, content, getNickname()).enqueue(new SendMessageCallback());
        inputPanel.hidePanel(false);
        sendMsgLayout.setVisibility(GONE);
        hideKeyboard();
    }

    /**
     * Uses the message box's window token and does nothing when the input service is unavailable.
     */
    public final void hideKeyboard() {
        Context context = activity;
        View focusView = sendMsgEdit;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * Reuses one dialog across calls and resets its texts and listeners each time: cancel goes to
     * QuitDialogCallback and confirm to ResetDialogCallback.
     */
    public final void showPlayErrorDialog() {
        AlertDialog2 dialog = errorDialog;
        if (dialog == null) {
            dialog = new AlertDialog2(activity);
        }
        errorDialog = dialog;
        TextView titleView = dialog.titleView;
        if (titleView != null) {
            titleView.setText("播放失败");
        }
        TextView contentView = errorDialog.contentView;
        if (contentView != null) {
            contentView.setText("直播加载失败，请检查网络连接状态");
        }
        TextView cancelView = errorDialog.cancelView;
        if (cancelView != null) {
            cancelView.setText("退出");
        }
        TextView confirmView = errorDialog.confirmView;
        if (confirmView != null) {
            confirmView.setText("重试");
        }
        AlertDialog2 shownDialog = errorDialog;
        shownDialog.cancelListener = new QuitDialogCallback(this);
        shownDialog.confirmListener = new ResetDialogCallback(this);
        shownDialog.show();
    }
}
