/*
 * On click, VideoActivity switches to the BDVideoFragment tab. It clears showVideo, restyles the
 * title and description sizes, swaps which underline shows, and creates the fragment if none
 * exists.
 */
package app.ui.listeners;

import android.view.View;

import com.xq.qyad.ui.bd.VideoActivity;

public final class VideoTextSizeClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    @Override
    public final void onClick(View view) {
        activity.showVideo = false;
        activity.binding.titleText.setTextSize(activity.pxToSp(28));
        activity.binding.topLine.setVisibility(View.INVISIBLE);
        activity.binding.descText.setTextSize(activity.pxToSp(36));
        activity.binding.bottomLine.setVisibility(View.VISIBLE);
        if (activity.newsFragment == null) {
            activity.newsFragment = new BDVideoFragment();
        }
        BDVideoFragment fragment = activity.newsFragment;
        // Setting loaded before switchTab makes the fragment's next resume resume its ad view, or
        // build one if none exists yet.
        if (fragment != null) {
            fragment.loaded = true;
        }
        activity.switchTab();
    }

    public VideoTextSizeClickListener(VideoActivity activity) {
        this.activity = activity;
    }
}
