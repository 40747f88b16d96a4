/*
 * Receives recorder callbacks and posts each one to the main looper: a record error becomes a
 * RecordErrorTask and a finished file becomes a VoiceUploadTask, both reading the shared
 * controller.
 */
package app.lormetec;

import android.os.Handler;
import android.os.Looper;

import com.meltara.speech.voicereadsdk.utils.AudioRecordHelper;

import java.io.File;

/**
 * describe: 任务回调
 */
public class MainThreadCallback implements AudioRecordHelper.AudioRecordErrorCallback {

    /**
     * Shared with both tasks, which read adDetail, stateListener and finished from it.
     */
    public final LormeTecController controller;

    public MainThreadCallback(LormeTecController controller) {
        this.controller = controller;
    }

    @Override
    public void notifyRecordError() {
        new Handler(Looper.getMainLooper()).post(new RecordErrorTask(this));
    }

    /** A finished recording is uploaded for checking. */
    @Override
    public void onRecordFinished(File file) {
        new Handler(Looper.getMainLooper()).post(new VoiceUploadTask(this, file));
    }
}
