package app.home.news;

import android.view.View;

import com.xq.qyad.ui.MainActivity;

/**
 * Plays the red-rain reward video through the activity (scene 28, source fra_0) and then hides the
 * red-rain tip.
 */
public final class OpenTaskTabClickListener implements View.OnClickListener {
    public final NewsFragment fragment;
    @Override public final void onClick(View view) {
        // Assumes the host is MainActivity; any other host would fail at this cast.
        MainActivity activity = (MainActivity) fragment.getActivity();
        activity.rewardScene = 28;
        activity.rewardSource = "fra_0";
        activity.tryShowRewardVideo(28, false);
        fragment.binding.extraLayout.setVisibility(View.GONE);
    }
    public OpenTaskTabClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
}
