package app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meltara.speech.voicereadsdk.ui.widget.GestureGuideView;

/**
 * The read-aloud page's tip area: holds the gesture guide that shows under the title.
 */
public class GestureGuideHolder extends FrameLayout {

    public final GestureGuideView guideView;

    public GestureGuideHolder(Context context) {
        // Built from code, this has no attributes.
        this(context, null);
    }

    public GestureGuideHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        guideView = new GestureGuideView(context);
        // The guide view is created in code rather than from a layout, and wraps its own size.
        addView(guideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
