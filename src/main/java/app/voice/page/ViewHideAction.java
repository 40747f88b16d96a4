/*
 * Step that hides a fixed set of views and then continues the chain at once; INVISIBLE keeps their
 * layout space, and with no views passed the step only advances.
 */
package app.voice.page;

import android.view.View;

import app.step.NoOpStep;
import app.step.Step;
import app.step.StepChain;

import java.util.Arrays;
import java.util.List;

public class ViewHideAction extends NoOpStep {
    public List<View> views;

    public ViewHideAction(View... args) {
        this.views = Arrays.asList(args);
    }

    @Override
    public void start(Step.StepListener stepListener) {
        for(View view : this.views) {
            view.setVisibility(View.INVISIBLE);
        }
        ((StepChain) stepListener).next();
    }
}
