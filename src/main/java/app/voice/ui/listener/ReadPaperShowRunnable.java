/*
 * Delayed task that reveals the activity's extra view and then clears pendingRunnable, so the
 * activity no longer holds a reference to this task.
 */
package app.voice.ui.listener;

import android.view.View;

public class ReadPaperShowRunnable implements Runnable {
    public final LiveVideoBaseActivity landing;

    public ReadPaperShowRunnable(LiveVideoBaseActivity landing) {
        this.landing = landing;
    }

    @Override
    public void run() {
        landing.extraView.setVisibility(View.VISIBLE);
        landing.pendingRunnable = null;
    }
}
