/*
 * When a dialog closes, resumes the owner's audio, clears the flag set for a pause caused by a
 * question, and restarts progress updates on a new 100 ms DebounceHandler.
 */
package app.voice.page;

import android.content.DialogInterface;

import app.util.DebounceHandler;

/**
 * 弹窗关闭监听器
 * 功能：
 * 1. 弹窗关闭后恢复音频播放
 * 2. 重置暂停标志
 * 3. 启动新的进度更新任务
 */
public final class DuplicateDismissListener implements DialogInterface.OnDismissListener {
  public final AdVoicePresenter owner;

  public DuplicateDismissListener(AdVoicePresenter owner) {
    this.owner = owner;
  }

  @Override public final void onDismiss(DialogInterface d) {
    // 恢复播放当前音频
    owner.audio.replay();
    // 重置暂停标志
    owner.pausedByQuestion = false;
    // 创建新的进度更新任务
    DebounceHandler t = new DebounceHandler(100L);
    // The new handler is stored in owner.ticker before its first post, so the owner already
    // references the handler the updater runs on.
    owner.ticker = t;
    t.post(new ProgressUpdater(owner));
  }
}
