/*
 * On attach, the view finds the first RecyclerView among its parent's children and listens to its
 * scrolling. If that list already has an adapter, it also registers a PageIndicatorObserver on it;
 * detaching undoes both. The dot count is the adapter's item count, read in refreshIndicator. The
 * selected dot follows the first fully visible item once scrolling stops. Size and drawing come
 * from the IndicatorOptions of the IndicatorView manager: each dot takes two radii plus
 * sizeHorizontal of width, and one painter draws every index at its own centre.
 */
package com.meltara.speech.voicereadsdk.ui.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.draw.IndicatorPainter;
import app.indicator.PageIndicatorObserver;
import app.view.state.IndicatorOptions;

/**
 * Dots under a paged list (the first RecyclerView beside it in its parent): one per page, the
 * current one highlighted; moving to another page plays the chosen animation.
 */
public class PageIndicatorView extends View {
    /**
     * Given invalidate as its redraw callback.
     */
    private final IndicatorView manager = new IndicatorView(this::invalidate);
    private RecyclerView list;
    private RecyclerView.AdapterDataObserver observer;
    /**
     * The adapter the observer was registered on, so detaching unregisters from that same adapter
     * even if the list's adapter has since changed.
     */
    private RecyclerView.Adapter<?> observedAdapter;
    private int count;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Acts only once scrolling is idle, so the dot moves once per settled page and not
            // during the drag.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // -1 when no item is fully visible, in which case the current selection is kept.
                if (position >= 0) {
                    select(position);
                }
            }
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IndicatorOptions options = manager.components.store;
        float density = getResources().getDisplayMetrics().density;
        // A 3 dp radius makes dots 6 dp across with 6 dp gaps; at density 2 that is a 6 px radius,
        // 12 px dots and 12 px gaps.
        options.radius = (int) (3 * density);
        options.itemWidth = options.radius * 2;
        options.itemHeight = options.radius * 2;
        options.sizeHorizontal = (int) (6 * density);
        options.sizeVertical = options.sizeHorizontal;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof RecyclerView) {
                    list = (RecyclerView) parent.getChildAt(i);
                    break;
                }
            }
        }
        if (list != null) {
            list.addOnScrollListener(scrollListener);
            if (list.getAdapter() != null) {
                observer = new PageIndicatorObserver(this);
                observedAdapter = list.getAdapter();
                observedAdapter.registerAdapterDataObserver(observer);
            }
        }
        refreshIndicator();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (list != null) {
            list.removeOnScrollListener(scrollListener);
            if (observer != null && observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(observer);
            }
        }
        list = null;
        observer = null;
        observedAdapter = null;
        super.onDetachedFromWindow();
    }

    /** Reads the page count again from the list, keeps the selection in range and redraws. */
    public void refreshIndicator() {
        // 0 without a list or adapter, which measures to padding only.
        count = list != null && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
        IndicatorOptions options = manager.components.store;
        if (options.selectedPosition >= count) {
            // Clamps into the new range: selection 5 with 3 items becomes 2, and with 0 items it
            // becomes 0.
            options.selectedPosition = Math.max(0, count - 1);
        }
        // Layout is requested because the width depends on the count.
        requestLayout();
        invalidate();
    }

    private void select(int position) {
        IndicatorOptions options = manager.components.store;
        // Same page again: no animation and no redraw.
        if (position == options.selectedPosition) {
            return;
        }
        // alternatePos must take the old selection before selectedPosition is overwritten.
        options.alternatePos = options.selectedPosition;
        options.selectedPosition = position;
        options.interactive = false;
        manager.animation.controller.playAnimation();
        invalidate();
    }

    private int pitch() {
        IndicatorOptions options = manager.components.store;
        return options.radius * 2 + options.sizeHorizontal;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IndicatorOptions options = manager.components.store;
        // The last dot has no gap after it, hence the minus sizeHorizontal. For example, 3 dots
        // with radius 6 and gap 12 give 3×24−12 = 60 px plus padding, and 0 dots give 0.
        int width = getPaddingLeft() + getPaddingRight() + Math.max(0, count * pitch() - options.sizeHorizontal);
        int height = getPaddingTop() + getPaddingBottom() + options.radius * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IndicatorPainter painter = manager.components.controller.timer;
        IndicatorOptions options = manager.components.store;
        // All dots share one row; centres step by pitch from the left padding, e.g. index 2 sits
        // at paddingLeft + 6 + 48.
        painter.centerY = getPaddingTop() + options.radius;
        for (int i = 0; i < count; i++) {
            // The single painter is reused, so its index and centre are set before each draw.
            painter.currentIndex = i;
            painter.centerX = getPaddingLeft() + options.radius + i * pitch();
            painter.draw(canvas, false);
        }
    }
}
