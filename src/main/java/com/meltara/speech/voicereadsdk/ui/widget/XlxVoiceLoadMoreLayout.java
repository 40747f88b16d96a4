/*
 * Watches the touches going to its content without ever taking them. A drag moving up more than
 * four times the touch slop starts a load, but only while the content can't scroll further down.
 * The content is the first child that is not the footer. Starting a load marks loading, puts the
 * footer on top and calls the listener once. Later drags do nothing until finishLoadMore clears
 * loading and hides the footer.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a list and asks for more when the user pulls up past its end, showing "加载中…" at the
 * bottom until finishLoadMore.
 */
public class XlxVoiceLoadMoreLayout extends FrameLayout {

    /** Asked for more items. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final TextView footer;
    private final int touchSlop;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean openLoadMore = true;
    /** True while loads come from the user's pull; false for loads the page starts itself. */
    private boolean callLoadMore = true;
    private boolean loading;
    private float downY;

    public XlxVoiceLoadMoreLayout(Context context) {
        this(context, null);
    }

    public XlxVoiceLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setText("加载中…");
        footer.setTextColor(Color.WHITE);
        footer.setGravity(Gravity.CENTER);
        // 12 dp in pixels, e.g. 36 px at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** Whether pulling up loads more at all. */
    public void setOpenLoadMore(boolean openLoadMore) {
        this.openLoadMore = openLoadMore;
    }

    /**
     * Lets the page mark a load it starts itself as not user-made; the next pull sets it back to
     * true.
     */
    public void setCallLoadMore(boolean callLoadMore) {
        this.callLoadMore = callLoadMore;
    }

    public boolean isUserLoadMore() {
        return callLoadMore;
    }

    public void finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            // The footer is skipped by identity rather than index, since bringToFront changes the
            // children's order.
            if (getChildAt(i) != footer) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                // No content counts as being at the end; canScrollVertically(1) is false when
                // there is no more room downward.
                boolean atEnd = content == null || !content.canScrollVertically(1);
                // downY minus the current Y is the upward distance; with a slop of 8 px the drag
                // needs more than 32 px.
                if (openLoadMore && !loading && atEnd && downY - event.getY() > touchSlop * 4) {
                    loading = true;
                    callLoadMore = true;
                    footer.setVisibility(VISIBLE);
                    // Moves the footer to the last child so it is drawn over the content.
                    footer.bringToFront();
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
                break;
            default:
                break;
        }
        // Never intercepts, so the content still gets every touch.
        return false;
    }
}
