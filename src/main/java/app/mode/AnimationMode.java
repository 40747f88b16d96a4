package app.mode;

/**
 * How the page indicator moves between dots; the order is the one the animation switch reads.
 */
public enum AnimationMode {
    /**
     * Positions matter, so inserting or reordering constants changes what each one maps to.
     */
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
