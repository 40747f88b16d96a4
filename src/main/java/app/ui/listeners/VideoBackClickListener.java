/*
 * Click handler that sends every click on its view to the given VideoActivity's onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.xq.qyad.ui.bd.VideoActivity;

public final class VideoBackClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public VideoBackClickListener(VideoActivity activity) {
        this.activity = activity;
    }
}
