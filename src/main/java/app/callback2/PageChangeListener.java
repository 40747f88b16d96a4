/*
 * Receives page resets, page index changes with transition completion, and state changes.
 */
package app.callback2;

public interface PageChangeListener {
    void reset();
    void onPageChanged(int currentPageIndex, boolean isTransitionAnimationCompleted);
    void onStateChanged(boolean b, int i);
}
