package app.view.state;

import android.graphics.Color;

import app.mode.AnimationMode;

/**
 * What the page indicator draws and animates: dot size and colours, the selected dot and the
 * dots an animation runs between, its style and length.
 */
public class IndicatorOptions {
    public int radius = 6;
    public int strokeWidth = 1;
    public float scaleFactor = 0.7f;
    /**
     * Selected dots are opaque white. Unselected dots are the same white with alpha 0x33, about
     * 20% opaque.
     */
    public int selectedColor = Color.parseColor("#FFFFFF");
    public int unselectedColor = Color.parseColor("#33FFFFFF");
    /** The dot shown as selected. */
    public int selectedPosition;
    /** The dot being moved to while the user drags. */
    public int secondaryPos;
    /** The dot selected before the last change. */
    public int alternatePos;
    /** True while the animation follows the user's drag. */
    public boolean interactive;
    public int itemWidth;
    public int itemHeight;
    public int sizeHorizontal;
    public int sizeVertical;
    /**
     * This is the default animation length. It is only used once animationMode is changed from
     * NONE.
     */
    public long duration = 350;
    /**
     * NONE means no animation until a caller sets a mode.
     */
    public AnimationMode animationMode = AnimationMode.NONE;
    public Orientation orientation = Orientation.HORIZONTAL;

    public AnimationMode getAnimationMode() {
        return animationMode;
    }

    public Orientation getOrientation() {
        return orientation;
    }
}
