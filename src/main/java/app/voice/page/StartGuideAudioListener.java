/*
 * Moves the new user guide from the start clip to the first step when the start clip finishes
 * playing.
 */
package app.voice.page;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

public class StartGuideAudioListener
        implements IAudioListener {
    public final NewUserGuide owner;

    public StartGuideAudioListener(NewUserGuide owner) {
        this.owner = owner;
    }

    @Override
    public void playEnd(int i2) {
        owner.playFirstStep();
    }

    @Override
    public void playReady() {

    }
}
