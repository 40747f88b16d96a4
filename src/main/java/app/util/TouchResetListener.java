package app.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.voice.page.AdVoicePresenter;

/**
 * Pauses the intro list's auto-scroll while the user's finger is on it and resumes it when the
 * finger lifts; the touch itself still reaches the list.
 */
public class TouchResetListener implements View.OnTouchListener {

    public final AdVoicePresenter presenter;

    public TouchResetListener(AdVoicePresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // DOWN and MOVE stop the auto-scroll. UP and CANCEL restart it. CANCEL matters because a
        // parent that takes over the gesture sends CANCEL instead of UP.
        presenter.autoScroll = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        // Returning false leaves the event unconsumed, so the list still scrolls by touch.
        return false;
    }
}
