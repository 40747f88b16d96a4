// Stand-in for the bottom-tab library's base tab item (here under its short name e.a.a.e.b_2), the
// class that ui.tab.BottomTabItem extends: a view that PageNavigationView checks and unchecks, with
// a title, icons and a message badge that each item draws its own way.
package e.a.a.e;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One tab of a PageNavigationView.
 */
public abstract class b_2 extends FrameLayout {
    public b_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the item as the checked tab or not. */
    public abstract void setChecked(boolean checked);

    public abstract void setMessageNumber(int number);

    public abstract void setHasMessage(boolean hasMessage);

    public abstract void setTitle(String title);

    public abstract void setDefaultDrawable(Drawable drawable);

    public abstract void setSelectedDrawable(Drawable drawable);

    public abstract String getTitle();
}
