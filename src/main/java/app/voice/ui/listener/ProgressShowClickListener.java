package app.voice.ui.listener;

import android.view.View;

import app.util.ThrottledClickListener;

/**
 * Click handler for the live video page; each click makes the input bar visible (setVisibility(0)
 * is View.VISIBLE) and then calls show on the input panel.
 */
public class ProgressShowClickListener extends ThrottledClickListener {
    public final LiveVideoBaseActivity page;

    public ProgressShowClickListener(LiveVideoBaseActivity liveVideoBaseActivity) {
        this.page = liveVideoBaseActivity;
    }

    @Override // app.util.ThrottledClickListener
    public void onThrottledClick(View view) {
        LiveVideoBaseActivity liveVideoBaseActivity = this.page;
        liveVideoBaseActivity.inputBar.setVisibility(0);
        liveVideoBaseActivity.inputPanel.show();
    }
}
