/*
 * Sets the owner's finishing flag to true before calling onPlayFinished, so the flag is already
 * set while the finish handling runs.
 */
package app.voice.page;

/**
 * 标记结束状态并触发结束处理的 Runnable
 */
public final class PlayTimeoutTask implements Runnable {
  public final BounceGuide owner;

  public PlayTimeoutTask(BounceGuide owner) { this.owner = owner; }

  @Override public final void run() {
    owner.finishing.set(true);
    owner.onPlayFinished();
  }
}
