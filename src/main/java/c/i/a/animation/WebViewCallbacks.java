/*
 * Holds one lazily created animator per indicator animation style, plus the callback they all
 * report to. WebViewClientAdapter fills each field on first use and reuses it afterwards, so the
 * instances persist across plays.
 */
package c.i.a.animation;

import androidx.annotation.Nullable;

import app.callback.VoiceListener;

import sdk.speech.core.indicator.ExpandAnimator;
import sdk.speech.core.indicator.FillAnimator;
import sdk.speech.core.indicator.RoundDropAnimator;
import sdk.speech.core.indicator.ScaleAnimator;
import sdk.speech.core.indicator.SlideAnimator;
import sdk.speech.core.indicator.ThinWormAnimator;
import sdk.speech.core.indicator.TwoValueAnimator;
import sdk.speech.core.indicator.WormAnimator;
import sdk.speech.core.indicator.ZoomDropAnimator;

public class WebViewCallbacks {

    public TwoValueAnimator twoValueAnimator;
    public ScaleAnimator scaleAnimator;
    public WormAnimator wormAnimator;
    public FillAnimator fillAnimator;
    public RoundDropAnimator roundDropAnimator;
    public ThinWormAnimator thinWormAnimator;
    public ExpandAnimator expandAnimator;
    public SlideAnimator slideAnimator;
    public ZoomDropAnimator zoomDropAnimator;
    /**
     * Passed to the constructor of every animator created from this holder. It may be null, as the
     * constructor allows.
     */
    public AnimatorCallback callback;

    public WebViewCallbacks(@Nullable AnimatorCallback callback) {
        this.callback = callback;
    }

    /**
     * Receiver of animation frames. Every animator built in WebViewClientAdapter receives this
     * same instance.
     */
    public interface AnimatorCallback {
        /** A new animation value to draw; null draws the indicator at rest. */
        void resetIndicator(VoiceListener value);
    }

}
