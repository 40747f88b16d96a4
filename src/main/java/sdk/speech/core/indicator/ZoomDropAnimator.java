package sdk.speech.core.indicator;

import c.i.a.animation.WebViewCallbacks;

/**
 * Like the scale animation, the other way round: the selected dot shrinks from radius to radius
 * times scaleFactor while the old one grows back (reported as a Range3).
 */
public class ZoomDropAnimator extends ScaleAnimator {

    public ZoomDropAnimator(WebViewCallbacks.AnimatorCallback callback) {
        super(callback);
    }

    @Override
    public ZoomDropAnimator configure(int itemWidth, int itemHeight, int radius, float scaleFactor) {
        super.configure(itemWidth, itemHeight, radius, scaleFactor);
        // Overwrites the scale that super.configure set: radius 10, scaleFactor 0.7 now runs from
        // 10 to 7.
        setScale(radius, (int) (radius * scaleFactor));
        return this;
    }
}
