/*
 * Sets up volume control and an audio strategy for an over page. It releases the strategy once,
 * whichever comes first of onPause while finishing or onDestroy. onPageReady lets the subclass
 * build its content before advancing the step chain.
 */
package c.i.a.overpage;

import app.common.AdLogger;
import app.voice.volume.VolumeController;

import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

public abstract class AudioOverPageActivity extends OverPageActivity {

    public VolumeController soundController;
    public IAudioStrategy audioStrategy;
    /**
     * Set by the first release, so the later lifecycle callback skips a second release.
     */
    public boolean released = false;

    @Override
    public void initMedia() {
        soundController = new VolumeController(this);
        audioStrategy = AdLogger.getAudioStrategy();
        audioStrategy.init(this);
    }

    public abstract void setupContent();

    @Override
    public void onPageReady() {
        setupContent();
        stepChain.next();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!released) {
            audioStrategy.release(this);
            released = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing() && !released) {
            audioStrategy.release(this);
            released = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
