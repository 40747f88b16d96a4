/*
 * On attach, a PagerSnapHelper snaps scrolling to whole items and a child attach listener reports
 * to the optional PageChangeListener. onPageWrap fires when a child attaches and is the only one.
 * onPageRelease fires with the drag direction and position when a child detaches. onPageSelected
 * fires with a last-page flag when scrolling stops on a snapped item. The scroll overrides only
 * record the latest step in drift before scrolling as usual.
 */
package com.meltara.speech.voicereadsdk.ui.widget.viewpager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import sdk.internal.core.pager.PageChangeListener;

/** Makes a RecyclerView page like a ViewPager (one full-screen item at a time) and reports the pages. */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    public PageChangeListener pageChangeListener;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private RecyclerView recyclerView;
    /** Direction of the last drag: positive when moving to the following page. */
    private int drift;
    private RecyclerView.OnChildAttachStateChangeListener childAttachListener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                // True only when this child is the sole attached one, as on the list's first
                // layout.
                if (pageChangeListener != null && getChildCount() == 1) {
                    pageChangeListener.onPageWrap();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
                if (pageChangeListener != null) {
                    // A zero or positive last step counts as moving forward.
                    pageChangeListener.onPageRelease(drift >= 0, getPosition(child));
                }
            }
        };
        view.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Removed on detach, because each attach adds a new listener and a second one would report
        // every page twice.
        if (childAttachListener != null) {
            view.removeOnChildAttachStateChangeListener(childAttachListener);
            childAttachListener = null;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || pageChangeListener == null) {
            return;
        }
        View snapped = snapHelper.findSnapView(this);
        if (snapped != null) {
            int position = getPosition(snapped);
            // The flag is true on the last item, e.g. position 4 of 5 items.
            pageChangeListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Records the requested step even when the scroll consumes less of it.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
