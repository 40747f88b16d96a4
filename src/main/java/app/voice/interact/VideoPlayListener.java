/*
 * Player callbacks for the video interaction activity, which drive its state through shared
 * fields. Buffering queues a ShowProgressRunnable in pendingRunnable, and ready or end events
 * cancel it and hide the buffering layout. The spinner therefore shows only when buffering lasts
 * past 800 ms. A normal end stops the timer, notifies the SDK, starts a reward check unless
 * already completed and exits. A repeat pauses, hides the countdown and may replay the download
 * fragment's gesture shake.
 */
package app.voice.interact;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.animation.AnimationDetachListener;
import app.animation.ViewAnimations;
import app.ad.request.AdLoader;
import app.network2.AdRepository;
import app.util.PeriodicTaskScheduler;
import app.video.listener.PlayerListener;
import c.i.a.interact.DownloadAdFragment;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.ui.activity.interact.VideoInteractActivity;

/**
 * 播放监听
 */
public class VideoPlayListener extends PlayerListener {
    
        public final VideoInteractActivity activity;
    
        public VideoPlayListener(VideoInteractActivity activity) {
            this.activity = activity;
        }
    
        @Override
        public void onPlayBuffering() {
            // Removing the old task first keeps at most one queued. Each buffering event restarts
            // the 800 ms window, so events at 0 and 500 ms show the layout at 1300 ms unless
            // playReady comes first.
            if (activity.pendingRunnable != null) {
                activity.mainHandler.removeCallbacks(activity.pendingRunnable);
            }

            activity.pendingRunnable = new ShowProgressRunnable(activity);
            activity.mainHandler.postDelayed(activity.pendingRunnable, 800L);
        }
    
        @Override
        public void playReady() {
            // 移除所有缓冲相关的任务
            if (activity.pendingRunnable != null) {
                activity.mainHandler.removeCallbacks(activity.pendingRunnable);
                activity.pendingRunnable = null;
            }
            activity.bufferingLayout.setVisibility(View.GONE);

            // 计时器继续
            if (activity.resumed) {
                // The play timer resumes with a 1000 ms interval only while the activity is
                // resumed.
                activity.playTimer.schedule(1000L);
            }
            VideoInteractActivity.setDragHidden(activity, false);
        }
    
        @Override
        public void playEnd(int state) {
            // Scrolling is blocked and the skip button shown for every end state. Only state 0, a
            // normal finish, goes further.
            VideoInteractActivity.setScrollBlocked(activity, true);
            // 移除所有缓冲相关的任务
            if (activity.pendingRunnable != null) {
                activity.mainHandler.removeCallbacks(activity.pendingRunnable);
                activity.pendingRunnable = null;
            }
            activity.bufferingLayout.setVisibility(View.GONE);
            activity.showSkipButton();
            // 仅在正常播放完成时继续
            if (state != 0) {
                return;
            }
            VideoInteractActivity.setDragHidden(activity, true);
            PeriodicTaskScheduler playTimer = activity.playTimer;
            if (playTimer != null) {
                playTimer.cancelTask();
            }
            activity.dragLayout.setVisibility(View.INVISIBLE);
            LormeTecListener adListener = AdLoader.InstanceHolder.INSTANCE.adListener;
            if (adListener != null) {
                adListener.onVideoComplete();
            }
            if (!activity.completed) {
                // The reward check runs only if the activity is not yet completed. It is keyed by
                // the over-page log id, and its reply goes to RewardVerifyCallback.
                AdRepository.AdRepositoryHolder.instance.queryLiveCheck(activity.overPageResult.getLogId()).enqueue(new RewardVerifyCallback(activity));
            }
            // Close is flagged before exitPage runs with zero delay. The completion report then
            // sends the player's duration.
            VideoInteractActivity.setCloseRequested(activity, true);
            activity.exitPage(0L, false);
            activity.reportPlayComplete(activity.player.getDuration());
        }
    
        @Override
        public void onPlayRepeat(int num) {
            VideoInteractActivity.setPaused(activity, true);
            activity.hideCountDown();

            Fragment fragment = activity.currentFragment;
            // The gesture replay applies only while the current fragment is an attached
            // DownloadAdFragment whose over-page has a button style config and gesture type 1.
            if (fragment instanceof DownloadAdFragment && fragment.isAdded()) {
                DownloadAdFragment downloadFragment = (DownloadAdFragment) activity.currentFragment;
                OverPageResult overPageResult = downloadFragment.overPage;
                if (overPageResult != null && overPageResult.getButtonStyleConfig() != null
                        && downloadFragment.overPage.getGestureShowType() == 1) {
                    ViewAnimations.AnimationHandle gestureAnimation = downloadFragment.downloadTask;
                    // 手势动画未在运行时才重新展示
                    if ((gestureAnimation == null || (gestureAnimation.pending == null && gestureAnimation.animator == null))
                            && (downloadFragment.gestureVisible || "11".equals(downloadFragment.adDetail.advertType)
                            && (!downloadFragment.downloadHelper.isDownloaded() || downloadFragment.downloadHelper.isDownloadFailed()))) {
                        downloadFragment.gestureLayer.setVisibility(View.VISIBLE);
                        Resources resources = downloadFragment.getContext().getResources();
                        ViewGroup group = downloadFragment.gestureLayer;
                        View view = downloadFragment.gestureIcon;
                        // Shake offsets are the 30 dp and 0 dp dimensions in pixels.
                        float[] offsets = {resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_30),
                                resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_0)};
                        ViewAnimations.AnimationHandle animation = new ViewAnimations.AnimationHandle();
                        ViewAnimations.playShake(group, view, true, animation, offsets);
                        view.addOnAttachStateChangeListener(new AnimationDetachListener(animation));
                        // The new handle is stored as downloadTask, and the check above reads it
                        // on the next repeat. A second shake therefore does not start while its
                        // pending task or animator is still set.
                        downloadFragment.downloadTask = animation;
                    }
                }
            }
        }
}
