/*
 * Runnable that clears the highlight flag, so later binds of ClockProgressItem stop animating.
 */
package app.voice.data;

public class ResetFlagTask2 implements Runnable {
    public final ClockProgressItem owner;

    public ResetFlagTask2(ClockProgressItem owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.highlighted = false;
    }
}
