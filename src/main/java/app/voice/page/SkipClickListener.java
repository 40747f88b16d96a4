/*
 * Handles a skip tap. When the owner's closeType is 2, it moves the current step on through
 * onSkip; for any other closeType it closes the ad through ActivityStackManager. It reports the
 * click either way.
 */
package app.voice.page;

import android.view.View;

import app.network2.ReportRepository;
import app.step.Step.StepListener;
import app.util.ActivityStackManager;

import java.util.Collections;

/**
 * 广告跳过点击监听器
 * 功能：
 * 1. 根据关闭类型执行不同的关闭逻辑
 * 2. 上报广播跳过点击事件
 */
public final class SkipClickListener implements View.OnClickListener {
  public final AdVoicePresenter owner;
  public final StepListener ad;

  public SkipClickListener(AdVoicePresenter owner, StepListener ad) {
    this.owner = owner;
    this.ad = ad;
  }

  @Override public final void onClick(View v) {
    int s;
    // 关闭类型为 2 时进入下一步
    if (owner.closeType == 2) {
      owner.onSkip(ad);
      s = 0;
    } else {
      ActivityStackManager.Holder.INSTANCE.closeAd();
      s = 1;
    }
    // 上报广播跳过点击事件
    ReportRepository.reportWithData("broadcast_skip_click", Collections.singletonMap("skiptype", s));
  }
}
