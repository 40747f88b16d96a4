package app.task.fragment;

import android.view.View;

/**
 * Background of the reward-success view: it confirms.
 */
public final class TaskActionClickListener implements View.OnClickListener {
    public final RewardSuccessView view;

    public TaskActionClickListener(RewardSuccessView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View _view) {
        if (view.listener != null) {
            // The background is made unclickable before confirming so a second tap cannot trigger
            // another confirm.
            view.successBg.setClickable(false);
            view.listener.onConfirm();
        }
    }
}
