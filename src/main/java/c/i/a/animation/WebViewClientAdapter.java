/*
 * Selects, configures and runs the indicator animation for the style that IndicatorOptions names.
 * playAnimation switches on the ordinal of the animation mode and lazily creates the matching
 * animator inside the WebViewCallbacks holder. It then pushes the current sizes, coordinates,
 * radius and duration into that animator, and either starts it or, when reversed is set, seeks it
 * to the stored progress. The chosen animator is recorded in currentAnimator. Callers set params,
 * reversed and progress before calling playAnimation.
 */
package c.i.a.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import app.common.AdLogger;
import sdk.speech.core.indicator.BaseAnimator;
import sdk.speech.core.indicator.ExpandAnimator;
import sdk.speech.core.indicator.FillAnimator;
import sdk.speech.core.indicator.RoundDropAnimator;
import sdk.speech.core.indicator.ScaleAnimator;
import sdk.speech.core.indicator.SlideAnimator;
import sdk.speech.core.indicator.ThinWormAnimator;
import sdk.speech.core.indicator.TwoValueAnimator;
import sdk.speech.core.indicator.WormAnimator;
import sdk.speech.core.indicator.ZoomDropAnimator;
import app.view.state.IndicatorOptions;
import app.view.state.Orientation;

import com.meltara.speech.voicereadsdk.ui.widget.indicator.IndicatorView;

public class WebViewClientAdapter {

    /**
     * Read again on every playAnimation call, so changed options take effect on the next play
     * without rebuilding the animators.
     */
    public IndicatorOptions params;
    /**
     * The last animator that playAnimation started or seeked. It is left unchanged for mode 0 and
     * for unknown modes.
     */
    public BaseAnimator currentAnimator;
    /**
     * When true, playAnimation positions the animator at progress instead of starting it.
     */
    public boolean reversed;
    /**
     * The position used only when reversed is true. It is handed unchanged to setProgress, or to
     * applyProgress for the thin worm.
     */
    public float progress;
    public WebViewCallbacks.AnimatorCallback callback;
    public WebViewCallbacks animators;


    /**
     * The animator holder is created here, once. Every animator built later shares the callback
     * passed in.
     */
    public WebViewClientAdapter(@NonNull IndicatorOptions params, @NonNull WebViewCallbacks.AnimatorCallback callback) {
        this.animators = new WebViewCallbacks(callback);
        this.callback = callback;
        this.params = params;
    }





    /**
     * Cases map by ordinal rather than by enum constant, so reordering the mode enum changes which
     * animator each mode picks. Modes that break reach the final assignment; modes that return
     * handle currentAnimator themselves or skip it.
     */
    public final void playAnimation() {
        int ordinal = params.getAnimationMode().ordinal();
        // Stays false unless a worm style finds the target position greater than the source. For
        // example, moving from 1 to 3 sets it true, while moving from 3 to 1 leaves it false.
        boolean forward = false;
        BaseAnimator animator;
        BaseAnimator coordinateAnimator;
        TwoValueAnimator twoValueAnimator;
        switch (ordinal) {
            case 0:
                // 无动画样式：直接重置指示器
                ((IndicatorView) callback).resetIndicator(null);
                // Returning here skips the final assignment, so the animator from the previous
                // play stays recorded.
                return;
            // Two-value style: animates between the item width and the item height.
            case 1: {
                int itemHeight = params.itemHeight;
                int itemWidth = params.itemWidth;
                long duration = params.duration;
                WebViewCallbacks callbacks = animators;
                // Created only on the first play of this style. Later plays reuse the instance and
                // only refresh its values.
                if (callbacks.twoValueAnimator == null) {
                    callbacks.twoValueAnimator = new TwoValueAnimator(callbacks.callback);
                }
                twoValueAnimator = callbacks.twoValueAnimator;
                animator = twoValueAnimator;
                // Holders are rebuilt only when an animation object already exists and the width
                // or height differs from the stored value. For example, stored 10/20 against new
                // 10/24 triggers a rebuild, while identical values skip it. startValue and
                // endValue are written only inside this branch.
                if (animator.animation != null
                        && (twoValueAnimator.startValue != itemWidth || twoValueAnimator.endValue != itemHeight)) {
                    twoValueAnimator.startValue = itemWidth;
                    twoValueAnimator.endValue = itemHeight;
                    // Builds holders with the false and true flags and installs both in one
                    // setValues call, replacing the holders the ValueAnimator had before.
                    PropertyValuesHolder holder = twoValueAnimator.createHolder(false);
                    PropertyValuesHolder reverseHolder = twoValueAnimator.createHolder(true);
                    ((ValueAnimator) animator.animation).setValues(holder, reverseHolder);
                }
                // Duration is reapplied on every play, so a changed params.duration takes effect
                // even when the sizes did not change.
                animator.setDuration(duration);
                // When reversed, the animator is only positioned and not started. The break still
                // records it as currentAnimator.
                if (reversed) {
                    twoValueAnimator.setProgress(progress);
                    break;
                }
                animator.start();
                break;
            }
            // Scale style: configure receives the width, height, radius and scale factor on every
            // play, with no change check here.
            case 2: {
                int itemHeight = params.itemHeight;
                int itemWidth = params.itemWidth;
                int radius = params.radius;
                float ratio = params.scaleFactor;
                long duration = params.duration;
                WebViewCallbacks callbacks = animators;
                if (callbacks.scaleAnimator == null) {
                    callbacks.scaleAnimator = new ScaleAnimator(callbacks.callback);
                }
                ScaleAnimator scaleAnimator = callbacks.scaleAnimator;
                twoValueAnimator = scaleAnimator;
                animator = twoValueAnimator;
                scaleAnimator.configure(itemWidth, itemHeight, radius, ratio);
                animator.setDuration(duration);
                if (reversed) {
                    twoValueAnimator.setProgress(progress);
                    break;
                }
                animator.start();
                break;
            }
            // Worm style: the interactive flag chooses the source and target positions, which are
            // then passed through AdLogger.convertPosition.
            case 3: {
                boolean interactive = params.interactive;
                // When interactive, the move runs from selectedPosition to secondaryPos. Otherwise
                // it runs from alternatePos to selectedPosition.
                int from = interactive ? params.selectedPosition : params.alternatePos;
                int to = interactive ? params.secondaryPos : params.selectedPosition;
                int fromCoordinate = AdLogger.convertPosition(params, from);
                int toCoordinate = AdLogger.convertPosition(params, to);
                // Direction is taken from the raw positions, not from the converted coordinates.
                if (to > from) {
                    forward = true;
                }
                int radius = params.radius;
                long duration = params.duration;
                WebViewCallbacks callbacks = animators;
                if (callbacks.wormAnimator == null) {
                    callbacks.wormAnimator = new WormAnimator(callbacks.callback);
                }
                // configure and withDuration are chained, and the animator the chain returns is
                // the one seeked or started and recorded.
                WormAnimator wormAnimator = callbacks.wormAnimator
                        .configure(fromCoordinate, toCoordinate, radius, forward).withDuration(duration);
                animator = wormAnimator;
                if (reversed) {
                    wormAnimator.setProgress(progress);
                    break;
                }
                animator.start();
                break;
            }
            // Fill style: chooses positions the same way as the worm styles but carries no
            // direction flag.
            case 4: {
                boolean interactive = params.interactive;
                int from = interactive ? params.selectedPosition : params.alternatePos;
                int to = interactive ? params.secondaryPos : params.selectedPosition;
                int fromCoordinate = AdLogger.convertPosition(params, from);
                int toCoordinate = AdLogger.convertPosition(params, to);
                long duration = params.duration;
                WebViewCallbacks callbacks = animators;
                if (callbacks.fillAnimator == null) {
                    callbacks.fillAnimator = new FillAnimator(callbacks.callback);
                }
                FillAnimator fillAnimator = callbacks.fillAnimator;
                coordinateAnimator = fillAnimator;
                // A single coordinate holder is installed, with an IntEvaluator so that values
                // stay integers. fromCoordinate and toCoordinate change only inside this branch.
                if (coordinateAnimator.animation != null
                        && (fillAnimator.fromCoordinate != fromCoordinate || fillAnimator.toCoordinate != toCoordinate)) {
                    fillAnimator.fromCoordinate = fromCoordinate;
                    fillAnimator.toCoordinate = toCoordinate;
                    PropertyValuesHolder holder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", fromCoordinate, toCoordinate);
                    holder.setEvaluator(new IntEvaluator());
                    ((ValueAnimator) coordinateAnimator.animation).setValues(holder);
                }
                coordinateAnimator.setDuration(duration);
                if (reversed) {
                    coordinateAnimator.setProgress(progress);
                    // Returns directly instead of breaking, so currentAnimator is assigned in both
                    // branches of this style.
                    this.currentAnimator = coordinateAnimator;
                    return;
                }
                coordinateAnimator.start();
                this.currentAnimator = coordinateAnimator;
                return;
            }
            // Round-drop style: compares width, height, radius and stroke against the values
            // stored on the animator.
            case 5: {
                int itemHeight = params.itemHeight;
                int itemWidth = params.itemWidth;
                int radius = params.radius;
                int stroke = params.strokeWidth;
                long duration = params.duration;
                WebViewCallbacks callbacks = animators;
                if (callbacks.roundDropAnimator == null) {
                    callbacks.roundDropAnimator = new RoundDropAnimator(callbacks.callback);
                }
                RoundDropAnimator roundDropAnimator = callbacks.roundDropAnimator;
                twoValueAnimator = roundDropAnimator;
                animator = twoValueAnimator;
                // A difference in any one of the four values rebuilds all six holders.
                if (animator.animation != null
                        && (roundDropAnimator.startValue != itemWidth || roundDropAnimator.endValue != itemHeight
                        || roundDropAnimator.radius != radius || roundDropAnimator.stroke != stroke)) {
                    roundDropAnimator.startValue = itemWidth;
                    roundDropAnimator.endValue = itemHeight;
                    roundDropAnimator.radius = radius;
                    roundDropAnimator.stroke = stroke;
                    // Builds three pairs of holders, for size, radius and stroke, each with the
                    // false and true flags. All six are installed together in one setValues call.
                    PropertyValuesHolder holder = roundDropAnimator.createHolder(false);
                    PropertyValuesHolder reverseHolder = roundDropAnimator.createHolder(true);
                    PropertyValuesHolder radiusHolder = roundDropAnimator.createRadiusHolder(false);
                    PropertyValuesHolder reverseRadiusHolder = roundDropAnimator.createRadiusHolder(true);
                    PropertyValuesHolder strokeHolder = roundDropAnimator.createStrokeHolder(false);
                    PropertyValuesHolder reverseStrokeHolder = roundDropAnimator.createStrokeHolder(true);
                    ((ValueAnimator) animator.animation).setValues(holder, reverseHolder, radiusHolder,
                            reverseRadiusHolder, strokeHolder, reverseStrokeHolder);
                }
                animator.setDuration(duration);
                if (reversed) {
                    twoValueAnimator.setProgress(progress);
                    break;
                }
                animator.start();
                break;
            }
            // Thin worm style: positions and direction work like the worm style, but the duration
            // is written to the field and, when possible, to the animation.
            case 6: {
                boolean interactive = params.interactive;
                int from = interactive ? params.selectedPosition : params.alternatePos;
                int to = interactive ? params.secondaryPos : params.selectedPosition;
                int fromCoordinate = AdLogger.convertPosition(params, from);
                int toCoordinate = AdLogger.convertPosition(params, to);
                if (to > from) {
                    forward = true;
                }
                int radius = params.radius;
                long duration = params.duration;
                WebViewCallbacks callbacks = animators;
                if (callbacks.thinWormAnimator == null) {
                    callbacks.thinWormAnimator = new ThinWormAnimator(callbacks.callback);
                }
                ThinWormAnimator thinWormAnimator = callbacks.thinWormAnimator;
                thinWormAnimator.configure(fromCoordinate, toCoordinate, radius, forward);
                thinWormAnimator.duration = duration;
                Animator animation = thinWormAnimator.animation;
                // The instanceof check is false for null as well as for non-ValueAnimator types,
                // so setDuration runs only on a ValueAnimator.
                if (animation instanceof ValueAnimator) {
                    animation.setDuration(duration);
                }
                if (reversed) {
                    // This style seeks through applyProgress rather than setProgress.
                    thinWormAnimator.applyProgress(progress);
                } else {
                    thinWormAnimator.start();
                }
                this.currentAnimator = thinWormAnimator;
                return;
            }
            // Expand style: width travels between the two coordinates, while height and radius
            // squeeze and then restore.
            case 7: {
                boolean interactive = params.interactive;
                int from = interactive ? params.selectedPosition : params.alternatePos;
                int to = interactive ? params.secondaryPos : params.selectedPosition;
                int fromCoordinate = AdLogger.convertPosition(params, from);
                int toCoordinate = AdLogger.convertPosition(params, to);
                int size = params.sizeHorizontal;
                int sizeVertical = params.sizeVertical;
                // Every orientation other than HORIZONTAL uses sizeVertical.
                if (params.getOrientation() != Orientation.HORIZONTAL) {
                    size = sizeVertical;
                }
                int radius = params.radius;
                // Height runs from size plus three radii down to size plus one radius. For
                // example, size 8 and radius 4 give 20 and 12.
                int heightFrom = radius * 3 + size;
                int heightTo = size + radius;
                long duration = params.duration;
                WebViewCallbacks callbacks = animators;
                if (callbacks.expandAnimator == null) {
                    callbacks.expandAnimator = new ExpandAnimator(callbacks.callback);
                }
                ExpandAnimator expandAnimator = callbacks.expandAnimator;
                animator = expandAnimator;
                // Stored before the rebuild below, which reads it back to time the child
                // animators.
                animator.duration = duration;
                Animator animation = animator.animation;
                if (animation instanceof ValueAnimator) {
                    animation.setDuration(duration);
                }
                // Rebuilds only when a width, height or radius target has changed. Otherwise the
                // existing set and the durations of its children are kept.
                if (expandAnimator.widthFrom != fromCoordinate || expandAnimator.widthTo != toCoordinate
                        || expandAnimator.heightFrom != heightFrom || expandAnimator.heightTo != heightTo
                        || expandAnimator.radius != radius) {
                    // A new set with an accelerate-decelerate interpolator replaces the previous
                    // animation object.
                    AnimatorSet set = new AnimatorSet();
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.animation = set;
                    expandAnimator.widthFrom = fromCoordinate;
                    expandAnimator.widthTo = toCoordinate;
                    expandAnimator.heightFrom = heightFrom;
                    expandAnimator.heightTo = heightTo;
                    expandAnimator.radius = radius;
                    // The radius shrinks to two thirds, truncated. For example, radius 4 gives
                    // (int) 2.67 = 2.
                    int shrunkRadius = (int) (radius / 1.5);
                    long fullDuration = animator.duration;
                    // Squeeze and restore each take half the time, so together they span the full
                    // duration that the width uses. For example, 300 ms gives 150 ms halves, and
                    // integer division drops an odd millisecond.
                    long halfDuration = fullDuration / 2L;
                    ValueAnimator widthAnimator = expandAnimator.createAnimator(fromCoordinate, toCoordinate,
                            fullDuration, ExpandAnimator.Property.Width);
                    ExpandAnimator.Property heightProperty = ExpandAnimator.Property.Height;
                    ValueAnimator heightAnimator = expandAnimator.createAnimator(heightFrom, heightTo, halfDuration, heightProperty);
                    ExpandAnimator.Property radiusProperty = ExpandAnimator.Property.Radius;
                    ValueAnimator radiusAnimator = expandAnimator.createAnimator(radius, shrunkRadius, halfDuration, radiusProperty);
                    ValueAnimator heightBackAnimator = expandAnimator.createAnimator(heightTo, heightFrom, halfDuration, heightProperty);
                    // Height squeeze, radius shrink and width start together. Both restore
                    // animators are placed after the height squeeze, so they overlap the second
                    // half of the width run.
                    ValueAnimator radiusBackAnimator = expandAnimator.createAnimator(shrunkRadius, radius, halfDuration, radiusProperty);
                    ((AnimatorSet) animator.animation).play(heightAnimator).with(radiusAnimator).with(widthAnimator)
                            .before(heightBackAnimator).before(radiusBackAnimator);
                }
                // As in the other styles, reversed seeks instead of starting.
                if (reversed) {
                    expandAnimator.setProgress(progress);
                    break;
                }
                animator.start();
                break;
            }
            // Slide style: installs separately named forward and reverse coordinate holders.
            case 8: {
                boolean interactive = params.interactive;
                int from = interactive ? params.selectedPosition : params.alternatePos;
                int to = interactive ? params.secondaryPos : params.selectedPosition;
                int fromCoordinate = AdLogger.convertPosition(params, from);
                int toCoordinate = AdLogger.convertPosition(params, to);
                long duration = params.duration;
                WebViewCallbacks callbacks = animators;
                if (callbacks.slideAnimator == null) {
                    callbacks.slideAnimator = new SlideAnimator(callbacks.callback);
                }
                SlideAnimator slideAnimator = callbacks.slideAnimator;
                coordinateAnimator = slideAnimator;
                if (coordinateAnimator.animation != null
                        && (slideAnimator.fromCoordinate != fromCoordinate || slideAnimator.toCoordinate != toCoordinate)) {
                    slideAnimator.fromCoordinate = fromCoordinate;
                    slideAnimator.toCoordinate = toCoordinate;
                    // The forward holder runs from fromCoordinate to toCoordinate, and the reverse
                    // holder swaps the endpoints.
                    PropertyValuesHolder holder = slideAnimator.createHolder("ANIMATION_COORDINATE", fromCoordinate, toCoordinate);
                    PropertyValuesHolder reverseHolder = slideAnimator.createHolder("ANIMATION_COORDINATE_REVERSE", toCoordinate, fromCoordinate);
                    ((ValueAnimator) coordinateAnimator.animation).setValues(holder, reverseHolder);
                }
                coordinateAnimator.setDuration(duration);
                if (reversed) {
                    coordinateAnimator.setProgress(progress);
                    this.currentAnimator = coordinateAnimator;
                    return;
                }
                coordinateAnimator.start();
                this.currentAnimator = coordinateAnimator;
                return;
            }
            // Zoom-drop style: configured like the scale style, with width, height, radius and
            // scale factor.
            case 9: {
                int itemHeight = params.itemHeight;
                int itemWidth = params.itemWidth;
                int radius = params.radius;
                float ratio = params.scaleFactor;
                long duration = params.duration;
                WebViewCallbacks callbacks = animators;
                if (callbacks.zoomDropAnimator == null) {
                    callbacks.zoomDropAnimator = new ZoomDropAnimator(callbacks.callback);
                }
                ZoomDropAnimator zoomDropAnimator = callbacks.zoomDropAnimator;
                twoValueAnimator = zoomDropAnimator;
                animator = twoValueAnimator;
                zoomDropAnimator.configure(itemWidth, itemHeight, radius, ratio);
                animator.setDuration(duration);
                if (reversed) {
                    twoValueAnimator.setProgress(progress);
                    break;
                }
                animator.start();
                break;
            }
            // Unknown ordinals return without changing currentAnimator.
            default:
                return;
        }

        // Reached only by the styles that break, which are modes 1, 2, 3, 5, 7 and 9.
        this.currentAnimator = animator;
    }

}
