/*
 * Handles the two buttons of the withdrawal video dialog that WeixinClickListener adds to the
 * fragment's container.
 */
package app.tixian;

import app.task.fragment.RewardSuccessView;

import app.ad.RewardVideoManager;

/**
 * The dialog is removed on both buttons, but only the confirm path starts the video.
 */
public class RewardDialogListener implements RewardSuccessView.RewardSuccessListener {

    public final TixianFragment fragment;
    public final RewardSuccessView dialog;

    @Override
    public void onClose() {
        // The dialog is a child view of the container, so removing it dismisses it.
        fragment.binding.container.removeView(dialog);
    }

    @Override
    public void onConfirm() {
        fragment.binding.container.removeView(dialog);
        // Starts the video the same way AdClickListener does; the RewardedVideoListener submits
        // the withdrawal when a rewarded video is closed.
        RewardVideoManager.getInstance().showRewardVideo(fragment.getActivity(), new RewardedVideoListener(fragment), 19);
        fragment.showLoading();
    }

    public RewardDialogListener(TixianFragment fragment, RewardSuccessView dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
