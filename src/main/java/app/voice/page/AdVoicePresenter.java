/*
 * Plays an ad's voice introduction as one step of a StepChain, keeping a countdown, a skip or
 * close button and a scrolling list of intro entries in step with the audio. start reads the
 * shared PageState and wires ReadEndListener and SkipClickListener. It then either schedules an
 * automatic skip when there is no audio URL, or plays the audio, first raising the media volume or
 * asking through a dialog when the volume is too low. While audio plays, a ProgressUpdater posted
 * on the ticker reads this object's public fields to update the views. finish undoes the view and
 * volume changes, and ReadEndListener or onSkip then advance the chain.
 */
package app.voice.page;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.step.PageState;
import app.step.Step;
import app.step.StepChain;
import app.util.DebounceHandler;
import app.util.TouchResetListener;
import app.voice.data.FullPosterItem;
import app.voice.data.PosterItem;
import app.voice.dialog.AlertDialog2;
import app.voice.volume.VolumeController;

import app.common.AdLogger;

import app.network2.ReportRepository;

import com.meltara.speech.voicereadsdk.bean.resp.AdAppIntroduceInfoList;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.resp.VolumeAdjusting;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.util.List;

public class AdVoicePresenter implements Step {

    public final IAudioStrategy audio;

    public final String audioUrl;

    public final VolumeController volumeController;

    /**
     * Audio length in milliseconds, from the introduce duration times 1000 truncated to int, so
     * 12.5 becomes 12500; ProgressUpdater subtracts the play position from it to get the
     * countdown.
     */
    public final int durationMs;

    /**
     * Seconds of playback after which ProgressUpdater reveals skipView; the button appears once
     * the whole seconds played exceed this value.
     */
    public final int closeShowTime;

    public PageState pageHolder;

    public PageConfig pageConfig;

    public SingleAdDetailResult adResult;

    /**
     * Index of the next intro entry whose time line ProgressUpdater waits for; start resets it to
     * 0, and each update advances it at most once.
     */
    public int introIndex;

    public List<AdAppIntroduceInfoList> introInfos;
    public RecyclerView introList;
    public FullPosterItem imageData;
    public PosterItem altImageData;
    public TextView skipView;
    public TextView countdownView;
    public TextView introText;

    // 播放进度定时器
    public DebounceHandler ticker;

    /**
     * Set once a duplicate-exclusion question is shown, so ProgressUpdater opens it at most once
     * per presenter.
     */
    public boolean questionShown = false;

    /**
     * True while audio is paused for the question dialog; resume checks it so that returning to
     * the page does not restart audio under the dialog.
     */
    public boolean pausedByQuestion = false;

    /**
     * ProgressUpdater reads this before smooth-scrolling the intro list; start sets it to true,
     * and the touch listener installed in start receives this presenter.
     */
    public boolean autoScroll = true;

    /**
     * 跳过按钮类型：1 关闭，2 跳过
     */
    public int closeType;
    /**
     * 是否显示具体时间
     */
    public boolean showCountdownSeconds = false;

    /**
     * When false, start plays the audio at the current volume without checking or changing it.
     */
    public boolean volumeAdjustEnabled = true;

    /**
     * Media volume saved before it is raised, or -1 when there is nothing to restore; finish
     * restores it and resets it to -1.
     */
    public int savedVolume = -1;

    /**
     * Only the first constructor sets this; ProgressUpdater offers question dialogs only when it
     * is non-null.
     */
    public Activity activity;

    /**
     * 播放提示语
     */
    public String tips = "";
    public String tipsBold = "";

    /**
     * Created only when there is no audio URL, to skip after a delay; cancel clears its pending
     * callbacks.
     */
    private Handler skipHandler;

    /**
     * Used with a FullPosterItem; turns on the numeric countdown and records the activity and the
     * volumeAdjustEnabled flag, which the other constructor leaves at their defaults.
     */
    public AdVoicePresenter(Activity activity, RecyclerView introList, TextView countdownView, TextView skipView,
                            SingleAdDetailResult adResult, FullPosterItem imageData, VolumeController volumeController, boolean volumeAdjustEnabled) {
        this.activity = activity;
        this.showCountdownSeconds = true;
        this.skipView = skipView;
        this.introList = introList;
        this.countdownView = countdownView;
        this.imageData = imageData;
        this.audio = AdLogger.getAudioStrategy();
        this.volumeController = volumeController;
        // The tips fall back to empty strings when the result carries no play tips.
        this.tips = adResult.voicePlayTips != null ? adResult.voicePlayTips.getTips() : "";
        this.tipsBold = adResult.voicePlayTips != null ? adResult.voicePlayTips.getTipsBold() : "";
        this.durationMs = (int) (adResult.advertVoiceIntroduce.duration * 1000);
        this.closeShowTime = adResult.playFirstShowCloseTime;
        this.closeType = adResult.playFirstShowClose;
        this.introInfos = adResult.advertVoiceIntroduce.infoList;
        this.audioUrl = adResult.advertVoiceIntroduce.audio;
        this.volumeAdjustEnabled = volumeAdjustEnabled;
        this.adResult = adResult;
    }

    /**
     * Used with a PosterItem and an intro TextView; it leaves activity null, showCountdownSeconds
     * false and volumeAdjustEnabled true, so the countdown shows the tips text and no question
     * dialog is offered.
     */
    public AdVoicePresenter(RecyclerView introList, TextView countdownView, TextView skipView, TextView introText,
                            SingleAdDetailResult adResult, PosterItem imageData, VolumeController volumeController) {
        this.adResult = adResult;
        this.introList = introList;
        this.countdownView = countdownView;
        this.skipView = skipView;
        this.introText = introText;
        this.altImageData = imageData;
        this.audio = AdLogger.getAudioStrategy();
        this.volumeController = volumeController;
        this.tips = adResult.voicePlayTips != null ? adResult.voicePlayTips.getTips() : "";
        this.tipsBold = adResult.voicePlayTips != null ? adResult.voicePlayTips.getTipsBold() : "";
        this.durationMs = (int) (adResult.advertVoiceIntroduce.duration * 1000);
        this.closeShowTime = adResult.playFirstShowCloseTime;
        this.closeType = adResult.playFirstShowClose;
        this.introInfos = adResult.advertVoiceIntroduce.infoList;
        this.audioUrl = adResult.advertVoiceIntroduce.audio;
    }

    @Override
    public void pause() {
        audio.pause();
    }

    @Override
    public void resume() {
        // Audio that was paused for the question dialog stays paused here.
        if(!this.pausedByQuestion) {
            audio.replay();
        }
    }

    @Override
    public void cancel() {
        // Detaching the listener first keeps ReadEndListener from acting on this player after
        // cancel.
        audio.setAudioListener(null);
        audio.stop();
        this.releaseTicker();
        if(skipHandler != null) {
            skipHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void start(final Step.StepListener stepListener) {
        // The listener must be a StepChain; its shared PageState supplies the page config used for
        // the volume decision below.
        pageHolder = ((StepChain) stepListener).state;
        // 缓存对象
        pageConfig = pageHolder.pageConfig;

        this.autoScroll = true;

        ViewGroup introList = this.introList;
        if(AdLogger.touchStopsScroll) {
            // 触摸重置
            introList.setOnTouchListener(new TouchResetListener(this));
        }

        // With an intro TextView, the first entry's text is shown at once instead of waiting for
        // the first time line.
        if(introText != null && introInfos != null && introInfos.size() > 0) {
            introText.setText(introInfos.get(0).text);
        }

        countdownView.setVisibility(View.VISIBLE);
        if(introText != null) {
            introText.setVisibility(View.VISIBLE);
            introText.setSelected(true);
        }

        if(skipView != null) {
            // The button starts hidden until ProgressUpdater reveals it; its label follows
            // closeType, and any value other than 1 or 2 gives an empty label.
            skipView.setVisibility(View.GONE);
            skipView.setText(closeType == 1 ? " | 关闭" : (closeType == 2 ? " | 跳过" : ""));

            skipView.setOnClickListener(new SkipClickListener(this, stepListener));
        }

        this.audio.setAudioListener(new ReadEndListener(this, stepListener));
        // 当前滚动到哪了
        int currentScroll = 0;
        this.introIndex = currentScroll;

        // An empty URL or the literal text "null" counts as no audio; the step then skips itself
        // after 5000 ms and reports a skip.
        if(TextUtils.isEmpty(audioUrl) || audioUrl.equals("null")) {
            skipHandler = new Handler();
            skipHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSkip(stepListener);
                }
            }, 5000);
        } else {
            if(!volumeAdjustEnabled) {
                // 无媒体音量限制
                playAudio();
                return;
            }

            // 是否允许播放语音
            boolean isEnableVoice = volumeController.getVolume() > 0;

            // 强制将音量调整到多少
            float needVolume = 0.3f;
            // The direct path needs a non-zero volume, a page config, and either a normal ringer
            // mode or a volume config whose isShow is not 1; in every other case the dialog path
            // decides.
            if(isEnableVoice && pageConfig != null && (volumeController.getAudioManager().getRingerMode() == AudioManager.RINGER_MODE_NORMAL || (pageConfig.volumeAdjusting != null && pageConfig.volumeAdjusting.isShow != 1))) {
                // 保存一下当前媒体音量
                savedVolume = volumeController.getVolume();

                // 调整媒体音量
                if (pageConfig != null && pageConfig.volumeAdjusting != null) {
                    // The configured rate is a percentage, so 50 becomes 0.5; without a config the
                    // default of 0.3 is kept.
                    needVolume = pageConfig.volumeAdjusting.getClientVolumeRate() / 100f;
                }

                // Target step count, truncated: with a maximum of 15 and 0.3 it is 4, so a saved
                // volume of 3 is raised and a volume of 4 or more is left alone.
                int currentVolume = (int) (volumeController.getMaxVolume() * needVolume);

                if (savedVolume < currentVolume) {
                    volumeController.raiseVolumeTo(needVolume);
                }

                playAudio();
            } else {
                // 开启弹窗弹窗逻辑

                VolumeAdjusting volumeAdjusting;

                if(pageHolder.pageConfig != null) {
                    volumeAdjusting = pageHolder.pageConfig.volumeAdjusting;
                } else {
                    volumeAdjusting = null;
                }

                // 最终使用的弹窗配置
                final VolumeAdjusting finalVolume = volumeAdjusting != null ? volumeAdjusting : new VolumeAdjusting("调节音量", "该广告需要播放声音才能正常浏览， 是否将音量跳高到30%", "确认", "不调整", 30, 1);

                AlertDialog2 dialog = new AlertDialog2(introList.getContext());

                // 设置标题
                String title = finalVolume.getTitle();
                // Each dialog view may be null, so each text is set only when its view exists.
                if(dialog.titleView != null) {
                    dialog.titleView.setText(title);
                }

                // 设置文案
                String tip = finalVolume.getTip();
                if(dialog.contentView != null) {
                    dialog.contentView.setText(tip);
                }


                // 确认文案
                String btn = finalVolume.getBtn();
                if(dialog.confirmView != null) {
                    dialog.confirmView.setText(btn);
                }

                // 取消文案
                String cancelBtn = finalVolume.getCancelBtn();
                if(dialog.cancelView != null) {
                    dialog.cancelView.setText(cancelBtn);
                }

                if(volumeAdjusting != null) {
                    needVolume = volumeAdjusting.getClientVolumeRate() / 100f;
                }

                dialog.confirmListener = new VolumeConfirmListener(this, needVolume);

                dialog.cancelListener = new VolumeCancelListener(this);

                int currentVolume = (int) (volumeController.getMaxVolume() * needVolume);

                // The dialog is reported and shown only when the volume is below the target;
                // otherwise audio plays at once, for example at volume 5 against a target of 4.
                if(volumeController.getVolume() < currentVolume) {
                    ReportRepository.reportSimple("voice_regulate_view");

                    dialog.show();
                } else {
                    playAudio();
                }
            }
        }
    }

    /**
     * 跳过播放并进入下一步
     */
    public final void onSkip(final Step.StepListener stepListener) {
        // Marks the shared page state as paused and detaches the listener before stopping, so the
        // chain is advanced here rather than by ReadEndListener.
        this.pageHolder.isPaused = true;
        audio.setAudioListener(null);
        audio.stop();
        this.finish(true);
        ((StepChain) stepListener).next();
    }

    /**
     * 播放结束
     */
    public void finish(boolean isSkip) {
        if(this.adResult != null) {
            // Reports "2" for a skip and "1" for natural completion.
            AdLogger.reportIntroduceFinish(this.adResult.logId, this.adResult.tagId, isSkip ? "2" : "1");
        }
        this.releaseTicker();
        ReportRepository.reportSimple("broadcast_complete");

        if(skipView != null) {
            this.skipView.setVisibility(View.GONE);
        }
        this.countdownView.setVisibility(View.INVISIBLE);
        if(introText != null) {
            this.introText.setVisibility(View.INVISIBLE);
        }
        // The volume is restored only if start saved it, and resetting to -1 stops a second finish
        // from restoring it again.
        if(savedVolume > -1) {
            this.volumeController.setVolume(savedVolume);
            savedVolume = -1;
        }
    }

    /**
     * 停止进度定时器
     */
    public final void releaseTicker() {
        if(ticker != null) {
            this.ticker.cancel();
        }
        // Cleared so that the next playAudio creates a fresh ticker.
        this.ticker = null;
    }

    public final void playAudio() {
        // The progress updater is posted before playback begins; the ticker is built with 100, and
        // finish, cancel or the question dialog release it.
        this.ticker = new DebounceHandler(100);
        this.ticker.post(new ProgressUpdater(this));
        audio.play(this.audioUrl);
    }
}
