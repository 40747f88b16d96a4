/*
 * Click handler on the news tips view: when a listener is set it casts it to AdViewRemover and
 * removes the ad view, and without one it does nothing.
 */
package app.task.fragment;

import android.view.View;

import app.ads.ui.AdViewRemover;

public final class ActionClickListener implements View.OnClickListener {
    public final NewsTipsView fragment;

    public ActionClickListener(NewsTipsView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NewsTipsView.NewsTipsListener listener = fragment.listener;
        if (listener != null) {
            ((AdViewRemover) listener).removeAdView();
        }
    }
}
