/*
 * Reacts to live player events for the activity. Buffering schedules a delayed runnable on the
 * main handler, and ready cancels it and hides the loading view. Playback end shows the close
 * buttons, then either reloads or shows a load error, and reports any nonzero error code. Through
 * this listener, at most one delayed runnable is pending at a time.
 */
package app.voice.ui.listener;

import android.app.Dialog;
import android.view.View;

import app.common.AdLogger;
import app.video.listener.PlayerListener;

public class PlayerStateListener extends PlayerListener {

    public final LiveVideoBaseActivity owner;

    public PlayerStateListener(LiveVideoBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void playReady() {
        if (owner.pendingRunnable != null) {
            // 销毁延迟消息的Runnable
            owner.mainHandler.removeCallbacks(owner.pendingRunnable);
            owner.pendingRunnable = null;
        }

        // 隐藏loading
        owner.extraView.setVisibility(View.GONE);
    }

    @Override
    public void onPlayBuffering() {
        // 播放卡顿
        if (owner.pendingRunnable != null) {
            owner.mainHandler.removeCallbacks(owner.pendingRunnable);
        }
        owner.pendingRunnable = new ReadPaperShowRunnable(owner);
        // Because of the 800 ms delay, a stall that reaches playReady within that time cancels the
        // runnable before it runs.
        owner.mainHandler.postDelayed(owner.pendingRunnable, 800);
    }

    @Override
    public void playEnd(int errorType) {
        owner.showCloseButtons();

        if (owner.pendingRunnable != null) {
            owner.mainHandler.removeCallbacks(owner.pendingRunnable);
            owner.pendingRunnable = null;
        }

        owner.extraView.setVisibility(View.GONE);
        // Reloads only while the activity is active, for error types other than 2001 and 2002,
        // when no error dialog is showing and fewer than 3 retries have been made; for example,
        // retryCount 3 leads to the load error instead.
        if (owner.active && errorType != 2002 && errorType != 2001) {
            Dialog errorDialog = owner.errorDialog;
            if ((errorDialog == null || !errorDialog.isShowing()) && owner.retryCount < 3) {
                // 未显示错误弹窗且重试少于3次时重新加载
                owner.reloadVideo();
            } else {
                LiveVideoBaseActivity.showLoadError(owner);
            }
        } else {
            LiveVideoBaseActivity.showLoadError(owner);
        }

        if (errorType != 0) {
            AdLogger.reportError(7, String.format("live url play failure errorCode = %d", errorType), owner.adDetail.adId);
        }
    }
}
