package app.task.fragment;

import android.view.View;

/**
 * Close button of the reward-success view.
 */
public final class TaskActionClickListener implements View.OnClickListener {
    public final RewardSuccessView view;

    public TaskActionClickListener(RewardSuccessView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View _view) {
        if (view.listener != null) {
            // The background is made unclickable before closing so a second tap cannot trigger
            // another close.
            view.successBg.setClickable(false);
            view.listener.onClose();
        }
    }
}
