package app.ads.ui;

/**
 * Listener of a tips view that takes the ad view off the screen when the tips are dismissed.
 */
public interface AdViewRemover {
    /**
     * Runs once the tips are dismissed; the implementer removes its ad view.
     */
    void removeAdView();
}
