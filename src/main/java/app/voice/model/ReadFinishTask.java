/*
 * Same end-of-reading action as a Runnable: it notifies the presenter's read callback if present,
 * then calls next on the task, which must be a StepChain.
 */
package app.voice.model;

import app.step.Step;
import app.step.StepChain;

public final class ReadFinishTask implements Runnable {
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

    public ReadFinishTask(ReadPresenter presenter, Step.StepListener task) {
        this.presenter = presenter;
        this.task = task;
    }
}
