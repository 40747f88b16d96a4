// Stand-in for the bottom-tab library's bar (PageNavigationView): a row that holds the tab items
// (e.a.a.e.b_2) added to it, each an equal share wide; the first item added starts checked, and a
// tap on another item checks it, unchecks the rest and tells the bar's listener.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import e.a.a.e.b_2;

/**
 * Bottom tab bar.
 */
public class PageNavigationView extends LinearLayout {
    private OnTabItemSelectedListener listener;
    private int selected = -1;

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabItemSelectedListener(OnTabItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!(child instanceof b_2)) {
            return;
        }
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        params.width = 0;
        params.weight = 1;
        child.setOnClickListener(v -> select(indexOfChild(v)));
        boolean first = selected < 0;
        ((b_2) child).setChecked(first);
        if (first) {
            selected = indexOfChild(child);
        }
    }

    /** Checks the item at index and tells the listener when the checked item changed. */
    private void select(int index) {
        if (index == selected) {
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof b_2) {
                ((b_2) child).setChecked(i == index);
            }
        }
        if (listener != null) {
            listener.onSelected(index, old);
        }
    }

    /**
     * Told which tab was checked, and which was before.
     */
    public interface OnTabItemSelectedListener {
        void onSelected(int index, int old);
    }
}
