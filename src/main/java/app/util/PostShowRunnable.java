/*
 * When run, waits 200 ms on the panel's content view before running a WeightRunnable for that
 * panel.
 */
package app.util;

import android.view.View;

public final class PostShowRunnable implements Runnable {
    public final EmojiPanel host;

    @Override
    public final void run() {
        View view = host.contentView;
        // Does nothing if the panel has no content view yet.
        if (view != null) {
            view.postDelayed(new WeightRunnable(host), 200);
        }
    }

    public PostShowRunnable(EmojiPanel host) {
        this.host = host;
    }
}
