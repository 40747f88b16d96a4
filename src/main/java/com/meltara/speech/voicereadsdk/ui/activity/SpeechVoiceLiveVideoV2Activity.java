/*
 * Shows a vertical pager of live-stream ad cards that all play through one video player. On create
 * it takes the ad detail and an optional over-page result from the intent. If the over-page result
 * is missing it requests one from the ad service; otherwise it adds the first card at once.
 * Reaching the last card, or wrapping, calls loadMore, which fetches a new ad detail and then that
 * ad's over-page, with loadingFlag allowing only one fetch at a time. Each card's stream URL is
 * queued on the player in the same order as videoList, and selecting a page seeks that card's
 * player to the page index.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ViewAnimations;
import app.ad.request.AdLoader;
import app.live.room.LiveVideoView;
import app.live.room.VideoAudioListener;
import app.network2.AdRepository;
import app.net.ApiCallback;
import app.net.ApiException;
import app.net.SimpleApiCallback;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.DebounceHandler;
import app.voice.data.LiveCardAdapter;
import app.voice.ui.listener.LiveVideoV2Callback;
import app.voice.ui.listener.LiveVideoV2ResultCallback;
import sdk.internal.core.pager.PageChangeListener;
import app.base.BaseActivity;
import voice.sdk.login.OverPageCallback;
import voice.sdk.login.Reserved;
import voice.sdk.login.SingleAdDetailCallback;
import app.common.MapBuilder;
import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VideoLiveBean;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoadMoreLayout;
import com.meltara.speech.voicereadsdk.ui.widget.viewpager.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 直播页面
 */
public class SpeechVoiceLiveVideoV2Activity extends BaseActivity {

    /**
     * Built over videoList itself, so the add in addVideo followed by notifyItemInserted is enough
     * to show a new card.
     */
    public LiveCardAdapter adapter;
    public RecyclerView recyclerView;
    public XlxVoiceLoadMoreLayout loadMoreLayout;
    public ViewPagerLayoutManager layoutManager;

    /**
     * Taken from the first over-page result passed in, and handed to every card's startLive when
     * its page is selected.
     */
    public int requestTime = 0;

    /**
     * Set by getAndSet(true) in loadMore and cleared in both onSuccess and onError, so a loadMore
     * call made while a fetch is pending does nothing.
     */
    public AtomicBoolean loadingFlag = new AtomicBoolean(false);
    /**
     * Starts from the ad's canChangeAdvert value and is turned off once the service returns error
     * code 8018.
     */
    public boolean loadMoreEnabled = true;
    /**
     * Stored only when 8018 arrives on a load the user did not start; a later loadMore then shows
     * it as a toast instead of fetching.
     */
    public String lastErrorMessage = "";

    /**
     * Replaced by every successful loadMore response, so later install checks and log ids use the
     * newest ad.
     */
    public SingleAdDetailResult advertDetail;
    public IVideoPlayer videoPlayer;

    public List<VideoLiveBean> videoList = new ArrayList<>();

    public LiveVideoView currentItemView;
    /**
     * Page index last passed to selectPage; onPageSelected compares against it so a repeated
     * callback for the same page does nothing.
     */
    public int currentPosition;

    public final Reserved adRequester = new Reserved();
    public DebounceHandler tickTimer;
    /**
     * Sums the player's position at each page change; this class adds to it but never resets it.
     */
    public long playedTime;
    public OverPageResult overPageResult;
    /**
     * Holds what pause() returned in onStop; onStart restarts playback only when this is true,
     * then clears it.
     */
    public boolean needResume = false;
    /**
     * Restored from and saved under STATE_SUFFICE, so it survives recreation; nothing else in this
     * class changes it.
     */
    public boolean sufficeReached = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar and keep-screen-on flag are set before super.onCreate.
        AppUtils.setTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // initViews reads canChangeAdvert from this value, so the intent has to carry it under
        // "data".
        advertDetail = getIntent().getParcelableExtra("data");
        overPageResult = getIntent().getParcelableExtra("EXTRA_OVER_PAGE");
        setContentView(R.layout.xlx_voice_activity_live_video_style1_v2);
        // Kept with the ad's pages (every live room, after an entry page too), so that closing the
        // ad finishes it.
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        // False on a fresh start; true only if an earlier instance saved it as true.
        sufficeReached = savedInstanceState != null && savedInstanceState.getBoolean("STATE_SUFFICE", false);
        initViews();

        // Created before any addVideo call, because addVideo queues the stream URL only when the
        // player already exists.
        videoPlayer = VideoPlayerFactory.create(this);
        videoPlayer.prepare();

        // A 200 ms handler that this class only cancels, in onDestroy.
        tickTimer = new DebounceHandler(200L);

        // With no over-page result, one is requested for the ad's logId with fromPage 3 and the
        // reply goes to LiveVideoV2Callback. With one present, its request time is kept and it
        // becomes the first card.
        if (overPageResult == null) {
            String logId = advertDetail.logId;
            LiveVideoV2Callback overPageCallback = new LiveVideoV2Callback(this);
            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            HashMap map = MapBuilder.mapOf("logId", logId);
            map.put("fromPage", 3);
            repository.adService.overPage(repository.buildParams(map)).enqueue(new OverPageCallback(overPageCallback));
        } else {
            requestTime = overPageResult.getRequestTime();
            addVideo(new VideoLiveBean(advertDetail, overPageResult));
        }
        if (advertDetail != null) {
            AdLogger.reportLogEvent(advertDetail.logId, new SimpleApiCallback<>());
        }

    }

    /**
     * A bean without an over-page result is dropped without effect. Queuing the URL and adding the
     * bean in the same call keeps the player's media index equal to the list index.
     */
    public final void addVideo(VideoLiveBean videoLiveBean) {
        if (videoLiveBean.getOverPageResult() != null) {
            String liveStream = videoLiveBean.getOverPageResult().getLiveStream();
            if (videoPlayer != null) {
                videoPlayer.addMediaUrl(liveStream);
            }
            videoList.add(videoLiveBean);
            if (adapter != null) {
                // Notified with the index of the item just added, which is size - 1.
                adapter.notifyItemInserted(videoList.size() - 1);
            }
        }
    }

    public void initViews() {
        recyclerView = findViewById(R.id.xlx_voice_recycler_view);
        loadMoreLayout = findViewById(R.id.xlx_voice_load_more_layout);
        ViewAnimations.spin(findViewById(R.id.xlx_voice_iv_loading), 1200L);
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new LiveCardAdapter(this, videoList);
        // A canChangeAdvert of 0 turns off load more and also the overscroll glow.
        loadMoreEnabled = advertDetail.canChangeAdvert != 0;
        if (!loadMoreEnabled) {
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }
        loadMoreLayout.setOpenLoadMore(loadMoreEnabled);

        loadMoreLayout.setOnLoadMoreListener(this::loadMore);

        layoutManager.pageChangeListener = new PageChangeListener() {
            @Override
            public void onPageWrap() {
                selectPage(0);
                if (loadMoreEnabled) {
                    loadMore();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e("====================", "onPageSelected");
                if (currentPosition != position) {
                    // The outgoing page's playback position is added before the player is moved to
                    // the new page.
                    playedTime = playedTime + videoPlayer.getCurrentPosition();
                    selectPage(position);
                    // With 3 cards, reaching position 2 meets size - 1 = 2 and starts a fetch for
                    // the next card.
                    if (loadMoreEnabled && position >= adapter.beans.size() - 1) {
                        loadMoreLayout.setCallLoadMore(false);
                        loadMore();
                    }
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Child 0 is released when isNext is true and child 1 otherwise; its emoji panel
                // is closed as well.
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                View itemView = recyclerView.getChildAt(index);
                if (itemView instanceof LiveVideoView) {
                    LiveVideoView liveVideoView = (LiveVideoView) itemView;
                    liveVideoView.release();

                    liveVideoView.dismissEmojiPanel();
                }
            }

            // Takes child 0 as the new page. It binds that card's player to the card's views,
            // restarts it, seeks to media item position and starts the live with requestTime. If
            // child 0 is not a LiveVideoView, only currentPosition changes.
            public final void selectPage(final int position) {
                currentPosition = position;
                LiveVideoView videoView = null;
                View itemChildAt = recyclerView.getChildAt(0);
                if (itemChildAt instanceof LiveVideoView) {
                    videoView = (LiveVideoView) itemChildAt;
                }
                if (videoView != null) {
                    videoView.videoPlayer.setVideoTextureView(videoView.playerView);
                    videoView.videoPlayer.attachRatioFrameLayout(videoView.ratioLayout);
                    videoView.videoPlayer.restart();
                    videoView.videoPlayer.seekToDefaultPosition(position);
                    videoView.videoPlayer.setAudioListener(new VideoAudioListener(videoView));
                    videoView.startLive(requestTime);
                    currentItemView = videoView;
                }

            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * The early return needs both conditions. If 8018 came on a user load, no message is stored,
     * so a fetch is still sent even though loading is off.
     */
    public final void loadMore() {
        if (!loadMoreEnabled && !TextUtils.isEmpty(lastErrorMessage)) {
            AppUtils.showToast(lastErrorMessage);
            loadMoreLayout.finishLoadMore();
            return;
        }
        if (!loadingFlag.getAndSet(true)) {
            String hasInstallLogId = "";
            // When checkHasInstall is 1 and the ad's package has a launch intent, the current
            // logId is sent. Any other case sends "0".
            if (advertDetail.checkHasInstall == 1) {
                String packageName = advertDetail.packageName;
                Intent localPkgIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                boolean hasInstall = localPkgIntent != null;
                if (hasInstall) {
                    hasInstallLogId = advertDetail.logId;
                }
            }
            if (TextUtils.isEmpty(hasInstallLogId)) {
                hasInstallLogId = "0";
            }
            ApiCallback<SingleAdDetailResult> detailCallback = new ApiCallback<SingleAdDetailResult>() {
                @Override
                public void onSuccess(SingleAdDetailResult response) {
                    // Cleared before the over-page request, so another loadMore can start while
                    // that request is pending.
                    loadingFlag.set(false);

                    advertDetail = response;

                    String logId = response.logId;
                    LiveVideoV2ResultCallback overPageCallback = new LiveVideoV2ResultCallback(SpeechVoiceLiveVideoV2Activity.this);
                    AdRepository repository = AdRepository.AdRepositoryHolder.instance;
                    HashMap map = MapBuilder.mapOf("logId", logId);
                    map.put("fromPage", 3);
                    repository.adService.overPage(repository.buildParams(map)).enqueue(new OverPageCallback(overPageCallback));

                }

                @Override
                public void onError(ApiException e) {
                    // On a user load, the error is shown as a toast and 8018 turns loading off.
                    // Otherwise, 8018 turns loading off and keeps the message silently. Both paths
                    // then close the loading UI and clear the flag.
                    if (loadMoreLayout.isUserLoadMore()) {
                        AppUtils.showToast(e.message);
                        if (e.code == 8018) {
                            loadMoreEnabled = false;
                        }
                    } else {
                        if (e.code == 8018) {
                            loadMoreEnabled = false;
                            lastErrorMessage = e.message;
                        }
                    }
                    loadMoreLayout.finishLoadMore();
                    loadMoreLayout.setCallLoadMore(true);
                    loadingFlag.set(false);
                }
            };
            // userId and extra come from the loader's ad slot when there is one; otherwise both
            // are empty strings.
            String userId = "";
            String extra;
            AdLoader loader = AdLoader.InstanceHolder.INSTANCE;
            AdSlot slot;
            if (loader != null && (slot = loader.getAdSlot()) != null) {
                userId = slot.getUserId();
                extra = slot.getExtra();
            } else {
                extra = "";
            }
            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            HashMap map = MapBuilder.mapOf("userId", userId, "extra", extra);
            map.put("hasInstallLogId", hasInstallLogId);
            repository.adService.getAdvertTypeLive(repository.buildParams(map)).enqueue(new SingleAdDetailCallback(detailCallback));
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes the current card's emoji panel and never finishes the activity.
        if (currentItemView != null) {
            currentItemView.dismissEmojiPanel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player, the timer and the current card, then drops the card
        // reference.
        videoPlayer.release();
        tickTimer.cancel();
        if (currentItemView != null) {
            currentItemView.release();
            currentItemView = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_SUFFICE", sufficeReached);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (needResume) {
            videoPlayer.restart();
            needResume = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        needResume = videoPlayer.pause();
    }
}
