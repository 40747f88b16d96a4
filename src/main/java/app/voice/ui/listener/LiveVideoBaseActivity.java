/*
 * Base screen for a live-stream ad. onCreate sets window flags, calls initViews, sets up the video
 * player, emoji input panel, listeners and comment list, then binds the over-page data from the
 * intent or requests it. bindOverPage starts playback, fills the header and tags, starts a
 * repeating progress task and sends the first live-data request. DataCallback then calls
 * scheduleNextPoll after each response, so pollImMessages repeats every imPollMilliseconds. Public
 * fields such as lastMsgId, imQueue, fadeRunnable and accessoryAnimSet are shared with the
 * callbacks in this package. onDestroy removes pending callbacks, cancels the request and releases
 * the player.
 */
package app.voice.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.request.AdLoader;
import app.base.BaseActivity;
import voice.sdk.login.OverPageCallback;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.net.ApiException;
import app.net.ResultCallback;
import app.net.SimpleApiCallback;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.DebounceHandler;
import app.util.EmojiPanel;
import app.util.InputPanelTouchListener;
import app.util.ThrottledClickListener;
import app.voice.data.LiveCommentAdapter;
import app.voice.dialog.AlertDialog2;
import app.voice.dialog.CommonWordsPopup;
import app.voice.dialog.LoadingDialog;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoveLayout;

import retrofit2.Call;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class LiveVideoBaseActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public SingleAdDetailResult adDetail;
    public OverPageResult pageResult;
    public AlertDialog2 errorDialog;
    public IVideoPlayer videoPlayer;
    public Call<HttpResponse<LiveVideoDataInfo>> imRequest;
    public DebounceHandler throttle;
    /**
     * Written by DataCallback. It is set true on success and on IOException failures, and false on
     * other failures.
     */
    public boolean active = true;

    public ViewGroup container;
    public TextureView videoTextureView;
    public AspectRatioFrameLayout videoRatioLayout;
    public ImageView sponsorLogo;
    public TextView adNameText;
    public TextView tipText;
    public ViewGroup tagContainer;
    public View inputBar;
    public EditText inputEdit;
    public TextView sendButton;
    public TextView phrasesButton;
    public TextView rewardText;
    public View closeButton;
    public View quitButton;
    public EmojiPanel inputPanel;
    public RecyclerView messageList;
    public LiveCommentAdapter messageAdapter;
    /**
     * DataCallback fills this with each poll's messages, in the reverse of their response order.
     */
    public Queue<LiveVideoDataInfo.ImListDTO> imQueue = new LinkedList<>();
    public boolean inputMode = false;
    public boolean rewarded = false;
    /**
     * Sent as maxMsgId on the first request. DataCallback replaces it with the id it reads from
     * each non-empty message list.
     */
    public String lastMsgId = "0";
    public TextView viewerCountText;
    public View likeToggle;
    public TextView likeCountText;
    public XlxVoiceLoveLayout loveLayout;
    public int likeCount = 0;
    public View extraView;
    /**
     * All delayed work is posted here on the main looper: the poll, the banner hide, the video
     * reload and the close-button reveal.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * pollRunnable keeps the latest scheduled poll so onDestroy can remove it. fadeRunnable is
     * non-null only while a hide is pending, and DataCallback checks it before starting the join
     * banner.
     */
    public Runnable pollRunnable,fadeRunnable;
    /**
     * Used until requestOverPage's result or a DataCallback response overwrites it.
     */
    public int imPollMilliseconds = 1000;

    public long requestTime;

    /**
     * Grows by one on every reloadVideo call and is never reset here, so the reload delay grows
     * linearly: the third retry waits 300 ms.
     */
    public int retryCount;
    public Runnable reloadRunnable;

    public abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // May be null. The report calls below check for that, but the poll, over-page and comment
        // requests read adId and logId from it directly, so they need this extra to be present.
        adDetail = getIntent().getParcelableExtra("data");
        // kept with the ad's pages, so that closing the ad finishes it
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        setContentView(R.layout.xlx_voice_activity_live_video_h5);


        // initViews must assign every view field before this point. The player setup, panel setup
        // and setListeners all dereference them.
        initViews();


        // 初始化播放器
        videoPlayer = VideoPlayerFactory.create(this);
        videoPlayer.setVideoTextureView(videoTextureView);
        videoPlayer.attachRatioFrameLayout(videoRatioLayout);
        videoPlayer.setAudioListener(new PlayerStateListener(this));
        // bindOverPage later starts LiveProgressTask on this handler, and onDestroy cancels it.
        throttle = new DebounceHandler(200L);


        EmojiPanel panel = new EmojiPanel(this);
        panel.attach(container);
        panel.inputEdit = inputEdit;
        panel.inputEdit.setOnTouchListener(new InputPanelTouchListener(panel));
        panel.contentView = findViewById(R.id.xlx_voice_placeholder);
        inputPanel = panel;

        setListeners();


        messageAdapter = new LiveCommentAdapter(this);
        messageList.setAdapter(messageAdapter);

        pageResult = getIntent().getParcelableExtra("EXTRA_OVER_PAGE");
        // When the activity is recreated after reaching the reward, the close buttons and reward
        // text come back at once instead of waiting for the close delay.
        if (null != savedInstanceState) {

            if (savedInstanceState.getBoolean("STATE_SUFFICE", false)) {
                rewarded = true;

                showCloseButtons();

                rewardText.setText("已获得奖励");
            }
        }

        if (adDetail != null) {
            app.common.AdLogger.reportPageShow(
                    new StringBuilder().append(adDetail.advertType).append("").toString(),
                    new StringBuilder().append("").append(adDetail.taskType).toString(),
                    "ad_page"
            );
        }

        // Sent on every creation, including recreation from saved state.
        HashMap<String, Object> landingPageViewMap = new HashMap<>();
        landingPageViewMap.put("type", "11");
        landingPageViewMap.put("landing_type", 0);
        landingPageViewMap.put("page_type", "H5");
        ReportRepository.reportWithData("landing_page_view", landingPageViewMap);

        if (adDetail != null) {
            app.common.AdLogger.reportLogEvent(adDetail.logId, new SimpleApiCallback<>());
        }

        // A page result passed in the intent skips the network call. Without one, requestOverPage
        // shows a loading dialog and binds the result on success.
        if (pageResult != null) {
            bindOverPage(pageResult);
        } else {
            requestOverPage();
        }
    }

    public Runnable pendingRunnable;

    public AnimatorSet accessoryAnimSet;
    public long lastClickTime;


    public final void showCloseButtons() {
        closeButton.setVisibility(View.VISIBLE);
        quitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only the IME send action is handled. It sends the typed text the same way the send button
     * does.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendInput();
            return true; // 消耗事件（防止继续处理）
        }
        return false; // 非目标事件，交给系统默认处理
    }

    /**
     * A positive value from the keyboard listener means the keyboard is showing. When it hides,
     * the input bar becomes INVISIBLE, keeping its space, unless the emoji panel is open and still
     * needs the bar.
     */
    private void onKeyboardChanged(int i) {
        //优化输入法显示的时候的界面显示
        inputMode = i > 0;
        if (inputMode) {
            inputBar.setVisibility(View.VISIBLE);
        } else {
            if (!inputPanel.panelView.isShown()) {
                inputBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setListeners() {
        tipText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                AppUtils.showSoftInput(LiveVideoBaseActivity.this, inputEdit);
                ReportRepository.reportSimple("live_comment_click");
            }
        });

        likeToggle.setOnClickListener(view -> onLikeClick(view));

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button's background shows whether there is text to send.
                if (TextUtils.isEmpty(s)) {
                    sendButton.setBackgroundResource(R.drawable.xlx_voice_live_video_send_normal_bg);
                } else {
                    sendButton.setBackgroundResource(R.drawable.xlx_voice_live_video_send_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 字符变化回调
            }
        });

        sendButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                sendInput();
            }
        });

        phrasesButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ReportRepository.reportSimple("live_phrases_click");
                // If the over-page data never loaded, pressing the phrases button retries the load
                // instead of opening an empty popup.
                if (null == pageResult) {
                    requestOverPage();
                } else {
                    CommonWordsPopup popup = new CommonWordsPopup(LiveVideoBaseActivity.this);
                    popup.sendListener = new TextResultListener(LiveVideoBaseActivity.this);
                    List<String> commonWords = pageResult.getCommonWords();
                    CommonWordsPopup.CommonWordsAdapter adapter = popup.wordsAdapter;
                    // A null word list clears the adapter's existing items. Otherwise the returned
                    // list itself becomes the adapter's data.
                    if (commonWords == null) {
                        adapter.items.clear();
                    } else {
                        adapter.items = commonWords;
                    }
                    adapter.notifyDataSetChanged();
                    popup.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        AppUtils.addKeyboardListener(this, i -> onKeyboardChanged(i));

        quitButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ReportRepository.reportSimple("live_quit_click");
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });

        inputEdit.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
    }

    /**
     * Empty text returns before the report, so nothing is sent or logged for a blank field. The
     * field is cleared only after the comment request is queued.
     */
    public final void sendInput() {
        String text = inputEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ReportRepository.reportWithData("live_published_click", Collections.singletonMap("content", text));
        sendComment(inputEdit.getText().toString());
        inputEdit.setText("");
    }

    /**
     * Once the activity is finishing or destroyed, nothing is posted, which ends the poll chain.
     * The runnable is stored so onDestroy can remove a poll that is still pending.
     */
    public final void scheduleNextPoll() {
        if (!isFinishing() && !isDestroyed()) {
            mainHandler.postDelayed(pollRunnable = this::pollImMessages, imPollMilliseconds);
        }
    }

    /**
     * Needs adDetail to be set. The call is kept in imRequest so onDestroy can cancel it, and its
     * DataCallback schedules the next poll.
     */
    public final void pollImMessages() {
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, Object> map = new HashMap<>();
        map.put("adId", adDetail.adId);
        map.put("maxMsgId", lastMsgId);
        (imRequest = repository.adService.getLiveData(repository.buildParams(map))).enqueue(new DataCallback(this));
    }

    /**
     * super is never called, so back never leaves this screen. It only closes the emoji panel and
     * input bar when the panel is showing.
     */
    @Override
    public void onBackPressed() {
        boolean isHidePanel = inputPanel.panelView.isShown();
        if (isHidePanel) {
            inputPanel.hidePanel(false);
        }
        if (isHidePanel) {
            inputBar.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * A tap while the keyboard is up only hides the keyboard, and a tap while the emoji panel is
     * open only closes it. Otherwise a heart is added, likeCount goes up, and the shown count,
     * scrollOffset, goes up by one, which needs the SpeechVoiceLiveVideoH5Activity subclass.
     */
    private void onLikeClick(View view) {
        // 隐藏软键盘
        if (inputMode) {
            EditText edit = inputEdit;
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
            }
            return;
        }
        // 隐藏表情面板
        if (inputPanel.panelView.isShown()) {
            inputPanel.hidePanel(false); // 隐藏面板
            inputBar.setVisibility(View.GONE);
            return;
        }
        if (null != loveLayout) {
            //加一颗星星
            loveLayout.addLoveView();
            likeCount++;

            if (null != likeCountText) {
                SpeechVoiceLiveVideoH5Activity activity = (SpeechVoiceLiveVideoH5Activity) LiveVideoBaseActivity.this;
                activity.scrollOffset++;
                activity.loveNumberView.setText("" + activity.scrollOffset);
            }
        }
    }

    /**
     * One loading dialog is created lazily and reused across retries. adDetail must be set,
     * because logId is read from it.
     */
    public final void requestOverPage() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();

        String logId = adDetail.logId;
        ResultCallback<OverPageResult> callback = new ResultCallback<OverPageResult>() {
            @Override
            public void onError(ApiException e) {
                dismissLoading();
                AppUtils.showToastMessage(e.message, false);

                AlertDialog2 dialog = new AlertDialog2(LiveVideoBaseActivity.this);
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
                dialog.cancelListener = new DialogCallbackAdapter(dialog);
                TextView confirmView = dialog.confirmView;
                if (confirmView != null) {
                    confirmView.setText("重新加载");
                }
                dialog.confirmListener = new ReadPaperDismissListener(LiveVideoBaseActivity.this, dialog);
                dialog.show();
            }

            @Override
            public void onSuccess(OverPageResult result) {
                dismissLoading();
                pageResult = result;
                // pageResult and the interval are stored even if the activity has since finished,
                // but views are bound only while it is alive.
                imPollMilliseconds = result.getImPollMilliseconds();
                if (!(isFinishing() || isDestroyed())) {
                    bindOverPage(result);
                }
            }
        };
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", logId);
        map.put("fromPage", 3);
        repository.adService.overPage(repository.buildParams(map)).enqueue(new OverPageCallback(callback));
    }

    /**
     * adTags and the emoji string must be non-null, because both are used without checks. Each
     * call appends tag views to tagContainer and clears none.
     */
    public void bindOverPage(OverPageResult result) {
        requestTime = result.getRequestTime();
        videoPlayer.setMediaUrl(result.getLiveStream());
        videoPlayer.play();

        app.common.AdLogger.getImageLoader().loadImage(this, result.getSponsorLogo(), sponsorLogo);
        adNameText.setText(result.getAdName());
        tipText.setText(result.getChetTip());

        List<OverPageResult.AdTagDTO> adTags = result.getAdTags();
        for (OverPageResult.AdTagDTO adTag : adTags) {
            View tagView = getLayoutInflater().inflate(R.layout.xlx_voice_layout_live_video_tag, tagContainer, false);
            app.common.AdLogger.getImageLoader().loadImage(this, adTag.getIcon(), (ImageView) tagView.findViewById(R.id.xlx_voice_iv_tag_icon));
            ((TextView) tagView.findViewById(R.id.xlx_voice_tv_tag)).setText(adTag.getText());

            tagContainer.addView(tagView);
        }

        throttle.startRepeating(new LiveProgressTask(this));

        // The first live-data request is sent at once rather than through scheduleNextPoll. From
        // here on, DataCallback keeps the chain going.
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, Object> map = new HashMap<>();
        map.put("adId", adDetail.adId);
        map.put("maxMsgId", lastMsgId);
        (imRequest = repository.adService.getLiveData(repository.buildParams(map))).enqueue(new DataCallback(this));

        // Unless showClose is 1, the close buttons appear after closeShowTime seconds: a value of
        // 5 posts the reveal 5000 ms later.
        if (result.getShowClose() != 1) {
            mainHandler.postDelayed(this::showCloseButtons, result.getCloseShowTime() * 1000L);
        }

        // Emojis come as one space-separated string, so "a b c" gives three entries, and two
        // spaces in a row give an empty entry.
        inputPanel.setEmojis(Arrays.asList(result.getEmojiList().split(" ")));
    }

    /**
     * The nickname comes from the current ad slot, or is an empty string when there is none. The
     * panel, bar and keyboard close right away, without waiting for the request. Only failures are
     * handled, shown as a toast by ErrorCallback.
     */
    public final void sendComment(String content) {

        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        String adId = adDetail.adId;
        AdSlot adSlot = AdLoader.InstanceHolder.INSTANCE.getAdSlot();
        repository.submitComment(adId, content, adSlot != null ? adSlot.getNickname() : "").enqueue(new ErrorCallback());

        inputPanel.hidePanel(false); // 隐藏面板
        inputBar.setVisibility(View.GONE);

        EditText view = this.inputEdit;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key onCreate reads to restore the reward state.
        outState.putBoolean("STATE_SUFFICE", rewarded);
    }

    /**
     * Any pending reload is removed first, so only the latest one runs, after retryCount × 100 ms.
     * pageResult must be set by the time it runs. Playback restarts only if the activity is
     * resumed then.
     */
    public void reloadVideo() {
        retryCount++;
        if (null != reloadRunnable) {
            mainHandler.removeCallbacks(reloadRunnable);
        }
        reloadRunnable = new Runnable() {
            @Override
            public void run() {
                videoPlayer.setMediaUrl(pageResult.getLiveStream());
                if (resumed) {
                    videoPlayer.play();
                }
            }
        };
        mainHandler.postDelayed(reloadRunnable, retryCount * 100L);
    }

    /**
     * One error dialog is created per activity and reused. Its texts and both listeners are set
     * again on every call.
     */
    public static void showLoadError(LiveVideoBaseActivity activity) {
        activity.errorDialog = null == activity.errorDialog ? new AlertDialog2(activity) : activity.errorDialog;
        TextView titleView = activity.errorDialog.titleView;
        if (titleView != null) {
            titleView.setText("播放失败");
        }
        TextView contentView = activity.errorDialog.contentView;
        if (contentView != null) {
            contentView.setText("直播加载失败，请检查网络连接状态");
        }
        TextView cancelView = activity.errorDialog.cancelView;
        if (cancelView != null) {
            cancelView.setText("退出");
        }
        TextView confirmView = activity.errorDialog.confirmView;
        if (confirmView != null) {
            confirmView.setText("重试");
        }
        AlertDialog2 dialog = activity.errorDialog;
        dialog.cancelListener = new QuitDialogListener(activity);
        dialog.confirmListener = new DialogDismissListener2(activity);
        dialog.show();
    }

    /**
     * Returns the value passed in, so a caller can set and test it in one expression.
     */
    public static boolean setActive(LiveVideoBaseActivity activity, boolean active) {
        activity.active = active;
        return active;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Playback restarts each time the screen becomes visible, matching the pause in onStop.
        videoPlayer.restart();
    }

    @Override
    public void onStop() {
        super.onStop();
        videoPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消轮询任务
        if (pollRunnable != null) {
            // Removing the pending poll and cancelling the request in flight stop new DataCallback
            // work once the screen is gone.
            mainHandler.removeCallbacks(pollRunnable);
            pollRunnable = null;
        }

        // 取消 API 请求
        if (imRequest != null) {
            imRequest.cancel();
            imRequest = null;
        }

        if (null != reloadRunnable) {
            mainHandler.removeCallbacks(reloadRunnable);
        }

        // 停止播放
        videoPlayer.release();

        // 释放节流防抖器资源
        throttle.cancel();

        if (null != fadeRunnable) {
            mainHandler.removeCallbacks(fadeRunnable);
        }

    }

    /**
     * Any pending hide is replaced, so the target hides 3000 ms after the latest call only. fade
     * true fades it over 200 ms; false fades it and slides it right by its own width, together
     * over 400 ms.
     */
    public final void hideAfterDelay(final View target, final boolean fade) {
        if (null != fadeRunnable) {
            mainHandler.removeCallbacks(fadeRunnable);
        }
        mainHandler.postDelayed(fadeRunnable = new Runnable() {
            @Override
            public void run() {
                // Cleared before animating, so DataCallback can start the join banner while this
                // fade runs.
                fadeRunnable = null;
                if (fade) {
                    target.animate().alpha(0f).setDuration(200).start();
                } else {
                    AnimatorSet animatorSet = new AnimatorSet();
                    //  淡出
                    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
                    ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(target, "translationX", 0, target.getWidth() * 1.0f);
                    animatorSet.setDuration(400);
                    animatorSet.playTogether(objectAnimator2, objectAnimator3);
                    animatorSet.start();
                }
            }
        }, 3000);
    }

    public boolean isAnimating(Animator animator) {
        // isStarted also covers a start delay, such as the join banner's 3000 ms pause before its
        // fade, when isRunning alone may be false.
        return animator != null && (animator.isRunning() || animator.isStarted());
    }

}
