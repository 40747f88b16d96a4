/*
 * Callback pair that the presenter reports to when reading starts and ends.
 */
package app.voice.model;

import app.step.Step;

public interface ReadCallback {

    void onReadStart();

    /**
     * 结束朗读模块
     */
    void onReadEnd(Step.StepListener listener);
}
