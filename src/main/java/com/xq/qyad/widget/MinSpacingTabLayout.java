package com.xq.qyad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * A scrolling tab strip whose tabs are only as wide as their titles, with a small gap between
 * them.
 */
public class MinSpacingTabLayout extends TabLayout {

    public MinSpacingTabLayout(Context context) {
        this(context, null);
    }

    public MinSpacingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scrollable mode lets many tabs run past the screen width instead of being squeezed.
        setTabMode(MODE_SCROLLABLE);
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        // The changes below come after super.addTab, because that call creates the tab view and
        // its layout params.
        super.addTab(tab, position, setSelected);
        int gap = (int) (6 * getResources().getDisplayMetrics().density);
        View tabView = tab.view;
        // Drops the default minimum width so short titles get narrow tabs.
        tabView.setMinimumWidth(0);
        // 6 dp on each side, so two titles are 12 dp apart.
        tabView.setPadding(gap, tabView.getPaddingTop(), gap, tabView.getPaddingBottom());
        ViewGroup.LayoutParams params = tabView.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tabView.setLayoutParams(params);
        }
    }
}
