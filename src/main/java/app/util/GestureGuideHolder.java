package app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The read-aloud page's tip area, where the gesture guide shows under the title.
 */
public class GestureGuideHolder extends FrameLayout {

    public GestureGuideHolder(Context context) {
        super(context);
    }

    public GestureGuideHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
