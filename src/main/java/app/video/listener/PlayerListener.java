/*
 * IVideoListener whose callbacks are all empty, usable as a default or as a base overriding only
 * the needed ones.
 */
package app.video.listener;

import com.meltara.speech.voicereadsdk.component.media.video.IVideoListener;

public class PlayerListener implements IVideoListener {

    @Override
    public void onPlayBuffering() {

    }

    @Override
    public void playReady() {

    }

    @Override
    public void onPlayRepeat(int count) {

    }

    @Override
    public void playEnd(int reason) {

    }
}
