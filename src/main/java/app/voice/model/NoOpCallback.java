/*
 * Shared do-nothing finish listener, used when a text animation must start without any follow-up.
 */
package app.voice.model;

import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;

public final class NoOpCallback implements XfermodeTextView.OnFinishListener {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onFinish() {
    }
}
