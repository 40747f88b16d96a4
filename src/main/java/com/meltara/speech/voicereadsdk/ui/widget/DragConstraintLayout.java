/*
 * Lets one child, the view found by id after inflation, be dragged inside this layout and, when
 * let go, slides it to the nearer left or right side with an 8 dp inset. Touch events reach a
 * ViewDragHelper through onInterceptTouchEvent and onTouchEvent, its callback clamps the drag and
 * picks where to settle, and computeScroll steps the settle animation. The settled flag and the
 * helper's drag state are read by a layout-change listener on that child, which puts back the
 * child's previous bounds so a relayout does not undo the position it was dragged to.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.meltara.speech.voicereadsdk.R;

import app.common.AdLogger;

public class DragConstraintLayout extends ConstraintLayout {
    /**
     * Built in the instance initializer, which runs right after the superclass constructor, so it
     * exists before any constructor body or touch event.
     */
    public ViewDragHelper dragHelper;
    /**
     * Stays null until onFinishInflate; until then tryCaptureView matches nothing, so no view can
     * be dragged.
     */
    public View floatView;
    /**
     * False while a settle animation runs; true once a release has happened and no settle is in
     * progress.
     */
    public boolean settled;
    /**
     * Only ever set to true, in onViewReleased, so after the first release every idle
     * computeScroll call leaves settled true.
     */
    private boolean released;

    public DragConstraintLayout(Context context) {
        this(context, null);
    }

    public DragConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    {
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {

                // Only the float view can be picked up; touches on other children are never
                // captured.
                return child == floatView;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {

                // Keeps the whole child inside the layout horizontally, e.g. layout width 1080 and
                // child width 300 limit left to 0..780.
                if (left > getWidth() - child.getMeasuredWidth()) {
                    left = getWidth() - child.getMeasuredWidth();
                } else if (left < 0) {
                    left = 0;
                }

                return left;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {

                // Same clamp vertically: top stays between 0 and the layout height minus the child
                // height.
                if (top > getHeight() - child.getMeasuredHeight()) {
                    top = getHeight() - child.getMeasuredHeight();

                } else if (top < 0) {
                    top = 0;
                }

                return top;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {

                // The helper only checks drag slop on an axis with a positive range, so a child as
                // wide as the layout cannot be dragged sideways.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {

                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {

                if (releasedChild == floatView) {
                    float viewX = floatView.getX();
                    float viewY = floatView.getY();

                    // Snap band is a tenth of the layout height, e.g. height 2000 gives 200: a top
                    // at or above 200 snaps to 8 dp, a top at or below 2000 − 200 − child height
                    // snaps to 8 dp above the bottom, anything between keeps its y.
                    int borderSize = getMeasuredHeight() / 10;

                    if (viewY <= borderSize) {
                        viewY = AdLogger.dpToPx(8.0F);
                    } else if (viewY >= getMeasuredHeight() - borderSize - floatView.getMeasuredHeight()) {
                        viewY = getMeasuredHeight() - floatView.getMeasuredHeight() - AdLogger.dpToPx(8.0F);
                    }

                    // Compares the left edge with the centred position, e.g. width 1080 and child
                    // 300 give 390: x at or below 390 goes to the left inset, otherwise x becomes
                    // 1080 − 300 − 8 dp.
                    if (viewX <= getMeasuredWidth() / 2 - floatView.getMeasuredWidth() / 2) {
                        viewX = AdLogger.dpToPx(8.0F);
                    } else {
                        viewX = getMeasuredWidth() - floatView.getMeasuredWidth() - AdLogger.dpToPx(8.0F);
                    }

                    // Set before settling starts so computeScroll can mark the view settled once
                    // the motion ends.
                    released = true;
                    // Returns true while the view still has to move; invalidating starts the
                    // computeScroll loop that drives the animation.
                    if (dragHelper.settleCapturedViewAt((int) viewX, (int) viewY)) {
                        ViewCompat.postInvalidateOnAnimation(DragConstraintLayout.this);
                    }
                }

                super.onViewReleased(releasedChild, xvel, yvel);
            }
        });
    }

    @Override
    public void computeScroll() {

        // Drives the settle animation frame by frame. The settled flag becomes true only once
        // motion stops after a release, and the layout-change guard relies on it.
        if (dragHelper.continueSettling(true)) {
            // Each frame asks for another, and settled is held false until continueSettling
            // reports that motion has ended.
            ViewCompat.postInvalidateOnAnimation(this);
            settled = false;
        } else {
            settled = released;
        }
    }

    @Override
    public void onFinishInflate() {

        super.onFinishInflate();
        // The inflated layout must contain a view with this id; otherwise floatView is null and
        // the next call throws.
        floatView = findViewById(R.id.xlx_voice_float_video_layout);
        floatView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Reads the helper state at the moment of each layout pass of the float view.
                boolean isDragging = dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING;
                boolean isSettling = dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING;

                if (settled || isDragging || isSettling) {
                    // Restores the old bounds, undoing the position the parent's layout just
                    // assigned, whenever the view is being dragged, settling, or has settled after
                    // a release.
                    v.setTop(oldTop);
                    v.setBottom(oldBottom);
                    v.setLeft(oldLeft);
                    v.setRight(oldRight);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Intercepts as soon as the helper decides a drag of the float view has begun, taking the
        // gesture away from the children.
        if (dragHelper.shouldInterceptTouchEvent(ev)) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        dragHelper.processTouchEvent(event);
        // The event counts as consumed only while a drag is in progress.
        return dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING;
    }
}
