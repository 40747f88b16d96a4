package app.step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The page flow's step chain: steps start one after another as each ends, pause, resume and stop
 * reach whichever step is running, and a step ending after stop starts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StepChainTest {

    private final List<String> log = new ArrayList<>();

    /** A step that records what the chain asks of it and ends when the test says so. */
    private class Recorded extends NoOpStep {
        final String name;
        Step.StepListener listener;

        Recorded(String name) {
            this.name = name;
        }

        @Override
        public void start(Step.StepListener listener) {
            this.listener = listener;
            log.add("start " + name);
        }

        @Override
        public void pause() {
            log.add("pause " + name);
        }

        @Override
        public void resume() {
            log.add("resume " + name);
        }

        @Override
        public void cancel() {
            log.add("cancel " + name);
        }

        /**
         * The chain is assumed to be the listener handed to start. Any other listener would make
         * this cast throw.
         */
        void end() {
            ((StepChain) listener).next();
        }
    }

    private final Recorded a = new Recorded("a");
    private final Recorded b = new Recorded("b");
    private final Recorded c = new Recorded("c");

    private StepChain chain(Step... steps) {
        StepChain chain = new StepChain();
        // Steps are set directly. next() with no step running starts the first one.
        chain.steps = Arrays.asList(steps);
        return chain;
    }

    @Test
    public void stepsStartInOrderEachAfterThePreviousEnds() {
        StepChain chain = chain(a, b, c);
        chain.next();
        assertEquals(Arrays.asList("start a"), log);
        a.end();
        b.end();
        // Each end starts only the following step. The end of c, the last step, starts nothing.
        c.end();
        assertEquals(Arrays.asList("start a", "start b", "start c"), log);
    }

    @Test
    public void pauseAndResumeOnTheFirstNodeReachTheRunningStep() {
        StepChain chain = chain(a, b, c);
        chain.next();
        a.end();
        // Pause and resume reach b, the step now running, not a, which has ended.
        chain.pause();
        chain.resume();
        assertEquals(Arrays.asList("start a", "start b", "pause b", "resume b"), log);
    }

    @Test
    public void stopCancelsTheRunningStepAndItsLateEndStartsNothing() {
        StepChain chain = chain(a, b, c);
        chain.next();
        a.end();
        chain.stop();
        // b ends after stop, yet c must not start. The log ends at "cancel b".
        b.end();
        assertEquals(Arrays.asList("start a", "start b", "cancel b"), log);
    }

    @Test
    public void animatedStepHandsOnWhenItsAnimatorEnds() {
        AnimatedStep animated = new AnimatedStep() {
            @Override
            public Animator createAnimator() {
                log.add("animator");
                return ValueAnimator.ofFloat(0f, 1f).setDuration(100);
            }

            @Override
            public void prepare() {
                log.add("prepare");
            }
        };
        StepChain chain = chain(animated, a);
        chain.next();
        // prepare runs before createAnimator. The next step waits for the animation to end.
        assertEquals(Arrays.asList("prepare", "animator"), log);
        // 200 ms covers the 100 ms animator, whose end starts a.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("prepare", "animator", "start a"), log);
    }
}
