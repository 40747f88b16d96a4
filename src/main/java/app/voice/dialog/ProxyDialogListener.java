/*
 * Stores an InteractVideoQuestionDialog as its owner and presents it as an
 * InteractAnswerAdapter.DialogHost.
 */
package app.voice.dialog;

import app.voice.data.InteractAnswerAdapter;

public final class ProxyDialogListener implements InteractAnswerAdapter.DialogHost {
    public final InteractVideoQuestionDialog owner;

    public ProxyDialogListener(InteractVideoQuestionDialog owner) {
        this.owner = owner;
    }
}
