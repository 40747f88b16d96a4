package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import android.view.View;
import android.widget.TextView;

import app.animation.ViewAnimations;
import app.common.AdLogger;
import app.util.AdPageHelper;
import app.util.ThrottledClickListener;
import c.i.a.overpage.VideoOverPageActivity;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

/**
 * Full-screen video introduce page (show type 2, video show type 1): the video plays under the app
 * bar with its download button, and the landing router follows when it ends.
 */
public class SpeechVoiceVideoFullActivity extends VideoOverPageActivity {

    public TextView downloadButton;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_video_full;
    }

    @Override
    public void findViews() {
        // The base views are found first; this page adds only its download button.
        super.findViews();
        downloadButton = findViewById(R.id.xlx_voice_tv_download);
        downloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The link is known once the over page has loaded
                if (overPageResult != null) {
                    AdPageHelper.openAdLink(SpeechVoiceVideoFullActivity.this, downloadTask, overPageResult, adDetail);
                }
            }
        });
    }

    @Override
    public ViewAnimations.AnimationHandle createOverlay(OverPageResult result) {
        // Any earlier handle is cancelled so two wobbles never run on the same button.
        if (overlayView != null) {
            overlayView.cancel();
        }
        return ViewAnimations.startWobble(downloadButton);
    }

    @Override
    public void updateProgress(int percent) {
        // The button's background fills to the percent, and its text reads it, e.g. 42 shows
        // "42%".
        AdLogger.setProgressBackground(downloadButton, percent);
        downloadButton.setText(percent + "%");
    }

    @Override
    public void setButtonText(String text) {
        // The progress fill is cleared first so no part of it stays behind the new text.
        AdLogger.resetProgressBackground(downloadButton);
        downloadButton.setText(text);
    }

    /** The download stopped: the button offers to go on. */
    @Override
    public void onPlayStart() {
        downloadButton.setText("继续");
    }
}
