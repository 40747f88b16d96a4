// Stand-in for the bottom-tab library's bar (PageNavigationView): a row that holds the tab items
// (BaseTabItem) added to it, each an equal share wide; the first item added starts checked, and a
// tap on another item checks it and unchecks the rest.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Bottom tab bar.
 */
public class PageNavigationView extends LinearLayout {
    private int selected = -1;

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!(child instanceof BaseTabItem)) {
            return;
        }
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        params.width = 0;
        params.weight = 1;
        // A tap here only checks and unchecks items; in the library, a tab change also reaches the
        // selection listeners of the bar's NavigationController.
        child.setOnClickListener(v -> select(indexOfChild(v)));
        boolean first = selected < 0;
        ((BaseTabItem) child).setChecked(first);
        if (first) {
            selected = indexOfChild(child);
        }
    }

    /** Checks the item at index and unchecks the others. */
    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseTabItem) {
                ((BaseTabItem) child).setChecked(i == index);
            }
        }
    }
}
