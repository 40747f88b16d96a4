/*
 * Ends a read step: notifies the owner's ReadCallback, if one is set, and then advances the step
 * chain.
 */
package app.voice.page;

import app.step.Step.StepListener;
import app.step.StepChain;

import app.voice.model.ReadCallback;

/**
 * 步骤结束 Runnable
 * 功能：
 * 统一处理步骤结束逻辑，回调 callback 并执行下一步。
 */
public final class FinishRunnable implements Runnable {
  public final VoicePageController owner;
  public final StepListener callback;

  public FinishRunnable(VoicePageController owner, StepListener callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override public final void run() {
    // 触发外部回调
    ReadCallback c = owner.countdown;
    if (c != null) {
      c.onReadEnd(callback);
    }
    // 执行下一个步骤
    ((StepChain) callback).next();
  }
}
