/*
 * Click handler on the news tips view: when a listener is set it casts it to AdViewRemover and
 * removes the ad view, exactly as ActionClickListener does.
 */
package app.task.fragment;

import android.view.View;

import app.ads.ui.AdViewRemover;

public final class RetryClickListener implements View.OnClickListener {
    public final NewsTipsView fragment;

    public RetryClickListener(NewsTipsView fragment) {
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
