/*
 * Runnable that turns off flipping, so later binds of KeywordItem no longer animate.
 */
package app.voice.data;

public class ResetFlagTask implements Runnable {
    public final KeywordItem owner;

    public ResetFlagTask(KeywordItem owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.flipEnabled = false;
    }
}
