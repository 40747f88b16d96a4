/*
 * Starts a rewarded video when clicked, and sends its playback events to a RewardedVideoListener
 * bound to the same fragment.
 */
package app.tixian;

import app.ad.RewardVideoManager;

public final class AdClickListener implements android.view.View.OnClickListener {
    public final TixianFragment owner;

    @Override
    public final void onClick(android.view.View it) {
        RewardVideoManager.getInstance().showRewardVideo(owner.getActivity(), new RewardedVideoListener(owner), 19);
        // Loading is shown after the video request; the listener dismisses it when playback starts
        // or the video fails.
        owner.showLoading();
    }

    public AdClickListener(TixianFragment owner) {
        super();
        this.owner = owner;
    }
}
