package com.meltara.speech.voicereadsdk.media.audio;

import android.content.Context;

/** Plays the voice-ad audio (an ExoPlayer in this app); one per screen, from init to release. */
public interface IAudioStrategy {
    /**
     * Called once, before the first play.
     */
    void init(Context context);

    void play(String url);

    void pause();

    /** Plays the current audio again from its start. */
    void replay();

    void stop();

    String getCurrentPlayUrl();

    long getCurrentPosition();

    long getDuration();

    /**
     * Ends the strategy's life; it is not used again after this.
     */
    void release(Context context);

    /** The one listener that hears playReady and playEnd; null removes it. */
    void setAudioListener(IAudioListener listener);
}
