package com.meltara.speech.voicereadsdk.media.audio;

/** What an audio strategy reports while it plays. */
public interface IAudioListener {
    /** The audio is buffered and starts playing. */
    void playReady();

    /** Playing ended: 0 at the end of the audio, a negative value on an error. */
    void playEnd(int reason);
}
