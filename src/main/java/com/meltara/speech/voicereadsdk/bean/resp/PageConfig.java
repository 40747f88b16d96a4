package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/** Page settings of the voice-ad API (guide audio, mic dialog, web landing). */
public class PageConfig implements Serializable {
    /**
     * All fields are public and filled by Gson. The objects are null and the flags 0 or false when
     * their keys are absent.
     */
    public MicPermission micPermission;
    public int noviceGuidance;
    public SpotVoice spotVoice;
    public boolean useServiceGuideFirstStepAudio;
    public boolean useServiceGuideSecondStepAudio;
    public boolean useServiceGuideStartAudio;
    public boolean useServiceReadSuccessAudio;
    /**
     * A separate value from MultipleRewardAdResult.useWebLanding. Both are 0 when absent.
     */
    public int useWebLanding;
    public VolumeAdjusting volumeAdjusting;
    /** Texts of the dialog shown when the user leaves the open page before opening. */
    public ClickPageExitAlter clickPageExitAlter;

    /** Read-aloud settings. */
    public static class SpotVoice implements Serializable {
        public boolean showNewUserGuide;
        /** Seconds of holding the microphone above which a failed read means no voice was heard. */
        public long microphoneHoldTime;
    }
}
