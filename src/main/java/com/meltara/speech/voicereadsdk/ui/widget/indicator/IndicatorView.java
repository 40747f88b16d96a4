package com.meltara.speech.voicereadsdk.ui.widget.indicator;

import app.callback.VoiceListener;
import app.session.SessionComponents;
import app.webview.host.WebViewHolder;

import c.i.a.animation.WebViewCallbacks;

/**
 * Drives a page indicator: holds its options and painter (SessionComponents) and its animation
 * (WebViewHolder), keeps the latest animation value and asks the view to redraw.
 */
public class IndicatorView implements WebViewCallbacks.AnimatorCallback {
    public final SessionComponents components = new SessionComponents();
    public final WebViewHolder animation;
    private final Runnable redraw;

    public IndicatorView(Runnable redraw) {
        this.redraw = redraw;
        // The animation shares the options store and reports its values back through this object.
        this.animation = new WebViewHolder(components.store, this);
    }

    /** Takes the animation's latest value (null: at rest) and redraws. */
    @Override
    public void resetIndicator(VoiceListener value) {
        // The value is stored before the redraw so that the next draw sees it.
        components.controller.callback = value;
        redraw.run();
    }
}
