/*
 * Lifecycle of one chain step. StepListener declares no methods and serves as the listener type.
 */
package app.step;

public interface Step {
    void pause();

    void resume();

    void start(StepListener listener);

    void cancel();

    public static interface StepListener {
    }
}
