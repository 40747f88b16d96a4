package app.task.fragment;

import android.view.View;

/**
 * Close button of the reward-success view. It does nothing if no listener is set.
 */
public final class ViewActionClickListener implements View.OnClickListener {
    public final RewardSuccessView view;

    public ViewActionClickListener(RewardSuccessView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        RewardSuccessView.RewardSuccessListener listener = this.view.listener;
        if (listener != null) {
            listener.onClose();
        }
    }
}
