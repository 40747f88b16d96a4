/*
 * Base activity for screens that play and record audio. initAudio creates a LormeTecController
 * linked to this activity and its adDetail, and gets the playback strategy from AdLogger.
 * onDestroy releases that strategy and frees any AudioRecord held by the controller's helper. It
 * then clears the controller's references, and back presses are ignored.
 */
package app.ui.activity;

import android.media.AudioRecord;

import androidx.annotation.CallSuper;

import app.voice.ui.listener.InstallRetryPresenter;
import app.lormetec.LormeTecController;

import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.utils.AudioRecordHelper;

import app.common.AdLogger;

/**
 * 封装了语音播放和录制  相关的方法
 */
public abstract class AudioBaseActivity extends InstallRetryPresenter {

    public IAudioStrategy audioStrategy;

    public LormeTecController recorder;

    @CallSuper
    @Override
    public void initAudio() {
        // onDestroy dereferences audioStrategy and recorder, which are only set here, so initAudio
        // must run before the activity is destroyed; overrides must call super.
        this.recorder=new LormeTecController();
        this.recorder.activity=this;
        this.recorder.adDetail=adDetail;
        this.audioStrategy=AdLogger.getAudioStrategy();
        this.audioStrategy.init(this);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The strategy is released before the recorder so both playback and capture resources are
        // freed on destroy.
        audioStrategy.release(this);
        // 释放录音资源
        LormeTecController recorder = this.recorder;
        AudioRecordHelper helper = recorder.recorder;
        if (helper != null) {
            helper.status = AudioRecordHelper.Status.STATUS_NO_READY;
            AudioRecord audioRecord = helper.audioRecord;
            if (audioRecord != null) {
                audioRecord.release();
                helper.audioRecord = null;
            }
            recorder.recorder = null;
        }
        // Clearing these fields stops the controller from holding on to the destroyed activity,
        // its listener and ad data.
        recorder.activity = null;
        recorder.stateListener = null;
        recorder.adDetail = null;
    }
}
