/*
 * Recorder state listener for one reading step, installed by ReadPresenter.start. When
 * verification begins, it swaps the voice button from recording to verifying, disables it and
 * shows the verify tip. On a verification or voice error, it maps the code to a tip through
 * ReadController.handleErrorCode and then resets the voice button.
 */
package app.voice.model;

import android.view.View;

import app.step.Step;
import app.lormetec.AdStateListener;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

public class VoiceVerifyCallback implements AdStateListener {
    public final ReadController controller;
    public final Step.StepListener task;

    public VoiceVerifyCallback(ReadController controller, Step.StepListener task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public void onVerifyStart() {
        XlxVoiceCustomVoiceImage voiceImage = this.controller.voiceImage;
        voiceImage.recordingView.setVisibility(View.INVISIBLE);
        voiceImage.recording = false;
        voiceImage.verifyingView.setVisibility(View.VISIBLE);
        voiceImage.setEnabled(false);

        // 提示语
        ReadController.ReadControllerListener listener = this.controller.listener;
        if (listener != null) {
            ReadPresenter presenter = (ReadPresenter) listener;
            presenter.showTip("tip_verify");
        }
    }

    @Override
    public void onVerifyFailed(int errCode) {
        ReadController.ReadControllerListener cl = this.controller.listener;
        if (cl != null) {
            ReadPresenter presenter = (ReadPresenter) cl;
            presenter.tipView.getClass();
        }
        // Both error paths share this mapping; for codes 7001 and 3101 the tip depends on the
        // controller's startTime, which was stamped when recording began.
        ReadController.handleErrorCode(this.controller, errCode);
        this.controller.voiceImage.reset();
    }

    @Override
    public void onVoiceError(int errCode) {
        ReadController.ReadControllerListener cl = this.controller.listener;
        if (cl != null) {
            ReadPresenter presenter = (ReadPresenter) cl;
            presenter.tipView.getClass();
        }
        ReadController.handleErrorCode(this.controller, errCode);
        this.controller.voiceImage.reset();
    }
}
