/*
 * Runnable that closes the reading step: it tells the presenter's read callback, if set, that
 * reading ended, then advances the step chain; the task must be a StepChain.
 */
package app.voice.model;

import app.step.Step;
import app.step.StepChain;

public final class ReadFinishRunnable implements Runnable {
    public final ReadPresenter presenter;
    public final Step.StepListener task;

    @Override
    public final void run() {
        ReadCallback callback = presenter.readListener;
        if (callback != null) {
            callback.onReadEnd(task);
        }
        ((StepChain) task).next();
    }

    public ReadFinishRunnable(ReadPresenter presenter, Step.StepListener task) {
        this.presenter = presenter;
        this.task = task;
    }
}
