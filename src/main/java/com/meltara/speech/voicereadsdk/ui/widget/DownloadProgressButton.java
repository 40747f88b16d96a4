package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.AdLogger;

/**
 * Download button of the landing pages: while the app downloads, its background fills up to the
 * progress and the text shows the percentage; a paused download shows its resume label.
 */
public class DownloadProgressButton extends AppCompatTextView {

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fresh button shows full, as a button that is not downloading
        AdLogger.resetProgressBackground(this);
    }

    /** Shows download progress 0-100. */
    public void setProgress(int progress) {
        // No clamping happens here, so the caller keeps progress within 0-100. Example: 42 shows
        // "42%".
        AdLogger.setProgressBackground(this, progress);
        setText(progress + "%");
    }

    /** The download stopped: the fill stays where it is and the text offers to go on. */
    public void setPause(String text) {
        // Only the text changes; the last fill stays.
        setText(text);
    }
}
