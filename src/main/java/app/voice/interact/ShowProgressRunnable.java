/*
 * Delayed task that shows the buffering layout, then clears the activity's pendingRunnable so
 * callers see that nothing is queued any more.
 */
package app.voice.interact;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.interact.VideoInteractActivity;

/**
 * 延迟显示缓冲中
 */
public class ShowProgressRunnable implements Runnable {

    public final VideoInteractActivity activity;

    public ShowProgressRunnable(VideoInteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bufferingLayout.setVisibility(View.VISIBLE);
        activity.pendingRunnable = null;
    }
}
