/*
 * Base step whose pause, resume and cancel do nothing; subclasses implement start.
 */
package app.step;

public abstract class NoOpStep implements Step {
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void cancel() {
    }
}
