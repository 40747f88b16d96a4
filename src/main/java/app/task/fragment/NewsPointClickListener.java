/*
 * Click handler that forwards every tap to the news point view's handleClick, exactly as
 * NewsPointRefreshClickListener does.
 */
package app.task.fragment;

import android.view.View;

import com.xq.qyad.ui.task.NewsPointView;

public final class NewsPointClickListener implements View.OnClickListener {
    public final NewsPointView view;

    public NewsPointClickListener(NewsPointView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View _v) {
        view.handleClick();
    }
}
