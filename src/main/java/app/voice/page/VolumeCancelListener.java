/*
 * Handles the dialog's cancel action for volume adjustment: it reports the abandon click, resumes
 * audio through the owner and dismisses the dialog, without changing the volume.
 */
package app.voice.page;

import app.network2.ReportRepository;
import app.voice.dialog.AlertDialog2;

/**
 * 音量调节取消监听器
 * 功能：
 * 1. 记录放弃调节事件上报
 * 2. 恢复音频播放
 * 3. 关闭弹窗
 */
public final class VolumeCancelListener implements AlertDialog2.AlertActionListener {
  public final AdVoicePresenter owner;

  public VolumeCancelListener(AdVoicePresenter owner) { this.owner = owner; }

  @Override public final void onAction(AlertDialog2 d) {
    // 记录放弃调节事件
    ReportRepository.reportSimple("voice_regulate_abandon_click");
    // 恢复音频播放
    owner.playAudio();
    // 关闭弹窗
    d.dismiss();
  }
}
