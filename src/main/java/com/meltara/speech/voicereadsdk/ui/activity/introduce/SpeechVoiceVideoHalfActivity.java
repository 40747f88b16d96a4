package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import com.meltara.speech.voicereadsdk.R;

/**
 * Video introduce page with the video in the upper half and the app bar below it (show type 2,
 * video show type other than 1); it works as the full-screen page does.
 */
public class SpeechVoiceVideoHalfActivity extends SpeechVoiceVideoFullActivity {

    @Override
    public int getLayoutId() {
        // Only the layout differs, so it must carry the download button and every view the
        // full-screen page looks up.
        return R.layout.xlx_voice_activity_video_half;
    }
}
