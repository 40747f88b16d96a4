/*
 * A LinearLayoutManager that lays out children itself, using the wrapped manager's orientation. It
 * hands accessibility node setup, accessibility actions and child-rectangle requests to the
 * wrapped manager. Smooth scrolling uses a SlowSmoothScroller in place of the default scroller.
 */
package com.meltara.speech.layout;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DelegatingLayoutManager extends LinearLayoutManager {
    /**
     * Receives only the three forwarded calls below; measuring and placing children is done by
     * this class's superclass.
     */
    public final RecyclerView.LayoutManager delegate;

    public DelegatingLayoutManager(Context context, LinearLayoutManager linearLayoutManager) {
        // Orientation is copied once here with reverse layout off, so later orientation changes on
        // the wrapped manager are not picked up.
        super(context, linearLayoutManager.getOrientation(), false);
        this.delegate = linearLayoutManager;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, @NonNull AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        this.delegate.onInitializeAccessibilityNodeInfo(recycler, state, accessibilityNodeInfoCompat);
    }

    @Override
    public boolean performAccessibilityAction(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int i, @Nullable Bundle bundle) {
        return this.delegate.performAccessibilityAction(recycler, state, i, bundle);
    }

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView recyclerView, @NonNull View view, @NonNull Rect rect, boolean z, boolean z2) {
        return this.delegate.requestChildRectangleOnScreen(recyclerView, view, rect, z, z2);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        // Each call builds a new scroller, so target position i applies to this scroll only and
        // its timing comes from SlowSmoothScroller.
        RecyclerView.SmoothScroller linearSmoothScroller = new SlowSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(i);
        startSmoothScroll(linearSmoothScroller);
    }
}
