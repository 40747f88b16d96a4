package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import com.meltara.speech.voicereadsdk.R;

/**
 * Half-screen audio introduce page: the full-screen page's voice introduction, posters and
 * download bar, with the posters in the upper half and the text and app bar on a light sheet below.
 */
public class SpeechVoiceSloganIntroduceActivity extends SpeechVoiceSoundFullActivity {

    @Override
    public int getLayoutId() {
        // Only the layout differs, so this layout must carry every view id the full-screen page
        // looks up.
        return R.layout.xlx_voice_activity_slogan_introduce;
    }
}
