/*
 * Ends the new user guide after the second clip: the finish tip replaces the second-step tip, and
 * the click area appears so a tap can hide everything.
 */
package app.voice.page;

import android.view.View;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

public class SecondStepAudioListener implements IAudioListener {

    public final NewUserGuide owner;

    public SecondStepAudioListener(NewUserGuide owner) {
        this.owner = owner;
    }

    @Override
    public void playEnd(int position) {
        owner.secondStepView.setVisibility(View.VISIBLE);
        owner.clickArea.setVisibility(View.VISIBLE);
        owner.secondStepTip.setVisibility(View.INVISIBLE);
        owner.finishTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void playReady() {

    }
}
