package com.meltara.speech.voicereadsdk.component.media.video;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

/** An audio listener that also hears the video buffering and each restart of a looping video. */
public interface IVideoListener extends IAudioListener {
    /**
     * Heard when playback waits for more of the video to load.
     */
    void onPlayBuffering();

    /** The video started again from its start; count is 0 for the first repeat. */
    void onPlayRepeat(int count);
}
