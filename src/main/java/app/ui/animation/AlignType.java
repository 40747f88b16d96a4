package app.ui.animation;

/**
 * Axis a CenterItemAnimator scales on. CENTER scales both.
 */
public enum AlignType {
    /**
     * up and down
     */
    Y,
    /**
     * left and right
     */
    X,
    /**
     * zoom mode
     */
    CENTER
}
