/*
 * Handles the dialog's confirm action for volume adjustment. It reports the click, saves the
 * current volume, raises the volume to the preset value, resumes audio and dismisses the dialog.
 */
package app.voice.page;

import app.network2.ReportRepository;
import app.voice.dialog.AlertDialog2;

/**
 * 音量调节确认监听器
 * 功能：
 * 1. 记录音量调节上报
 * 2. 保存当前用户音量到 savedVolume
 * 3. 设置新音量
 * 4. 重新播放音频
 * 5. 关闭弹窗
 */
public final class VolumeConfirmListener implements AlertDialog2.AlertActionListener {
  public final AdVoicePresenter owner;
  public final float regulateValue;

  public VolumeConfirmListener(AdVoicePresenter owner, float regulateValue) {
    this.owner = owner;
    this.regulateValue = regulateValue;
  }

  @Override public final void onAction(AlertDialog2 d) {
    // 上报音量调节
    ReportRepository.reportSimple("voice_regulate_click");
    // 保存当前用户音量
    owner.savedVolume = owner.volumeController.getVolume();
    // 设置新音量
    owner.volumeController.raiseVolumeTo(regulateValue);
    // 重新播放音频
    owner.playAudio();
    // 关闭弹窗
    d.dismiss();
  }
}
