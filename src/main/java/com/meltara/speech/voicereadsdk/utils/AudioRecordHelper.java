package com.meltara.speech.voicereadsdk.utils;

import android.content.Context;
import android.media.AudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records the user's voice from the microphone into a PCM file (16 kHz mono 16 bit, as the
 * caller sets up audioRecord) until status is set to STATUS_STOP, then hands the file on.
 */
public class AudioRecordHelper {

    public enum Status {
        /** No AudioRecord yet, or it was released. */
        STATUS_NO_READY,
        /** An AudioRecord is set up and idle. */
        STATUS_READY,
        /** Recording. */
        STATUS_START,
        /** Asked to stop; the recording thread finishes the file. */
        STATUS_STOP
    }

    /** Hears how a recording ended: a failure, or the finished file. */
    public interface AudioRecordErrorCallback {
        void notifyRecordError();

        void onRecordFinished(File file);
    }

    public final Context context;
    /** Name of the file in the app's cache folder. */
    public String fileName;
    public int bufferSize;
    public AudioRecord audioRecord;
    /**
     * Volatile because the recording thread loops on it. Setting STATUS_STOP from another thread
     * ends the loop.
     */
    public volatile Status status = Status.STATUS_NO_READY;
    public AudioRecordErrorCallback errorCallback;

    public AudioRecordHelper(Context context) {
        this.context = context;
    }

    /** Starts recording on a background thread; without a ready AudioRecord the callback hears an error. */
    public void startRecord() {
        // A local copy keeps this recording on the same AudioRecord even if the field is replaced.
        final AudioRecord record = audioRecord;
        if (status != Status.STATUS_READY || record == null) {
            fail();
            return;
        }
        try {
            // AudioRecord throws IllegalStateException here when it is not initialised; that is
            // reported as an error.
            record.startRecording();
        } catch (IllegalStateException e) {
            fail();
            return;
        }
        status = Status.STATUS_START;
        // Each recording overwrites the file, since FileOutputStream truncates it.
        final File file = new File(context.getCacheDir(), fileName == null ? "record.pcm" : fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                writeRecording(record, file);
            }
        }, "voice-record").start();
    }

    private void writeRecording(AudioRecord record, File file) {
        // At least 1024 bytes, so an unset or zero bufferSize still reads.
        byte[] buffer = new byte[Math.max(bufferSize, 1024)];
        long written = 0;
        try (OutputStream out = new FileOutputStream(file)) {
            while (status == Status.STATUS_START) {
                int n = record.read(buffer, 0, buffer.length);
                // A read of 0 loops again. Negative values are AudioRecord error codes and end the
                // recording.
                if (n > 0) {
                    out.write(buffer, 0, n);
                    written += n;
                } else if (n < 0) {
                    break;
                }
            }
        } catch (IOException e) {
            // A write failure is reported as an error even if some bytes were written.
            written = 0;
        } finally {
            try {
                record.stop();
            } catch (IllegalStateException e) {
                // released while recording
            }
            // A released recorder keeps STATUS_NO_READY. Otherwise the status returns to READY so
            // startRecord can run again.
            if (status != Status.STATUS_NO_READY) {
                status = Status.STATUS_READY;
            }
        }
        // Callbacks run on the recording thread, not the main thread.
        AudioRecordErrorCallback callback = errorCallback;
        if (callback == null) {
            return;
        }
        // An empty recording counts as a failure.
        if (written > 0) {
            callback.onRecordFinished(file);
        } else {
            callback.notifyRecordError();
        }
    }

    private void fail() {
        if (errorCallback != null) {
            errorCallback.notifyRecordError();
        }
    }
}
