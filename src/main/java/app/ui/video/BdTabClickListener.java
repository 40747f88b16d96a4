/*
 * Switches VideoFragment to the Baidu video tab: it clears videoSelected, restyles the two tab
 * labels as the mirror of selectVideoTab, makes sure bdFragment exists and is active, then lets
 * showCurrentTab swap the visible child page.
 */
package app.ui.video;

import android.view.View;

/**
 * 视频类型选择点击监听。
 */
public final class BdTabClickListener implements View.OnClickListener {
    public final VideoFragment fragment;

    /**
     * @param fragment 所属页面
     */
    public BdTabClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.videoSelected = false;
        // The 28 and 36 sizes are the reverse of selectVideoTab, so the subtitle label becomes the
        // emphasized tab.
        fragment.binding.titleText.setTextSize(fragment.pxToSp(28));
        fragment.binding.separator.setVisibility(View.INVISIBLE);
        fragment.binding.subtitleText.setTextSize(fragment.pxToSp(36));
        fragment.binding.underline.setVisibility(View.VISIBLE);

        if (fragment.bdFragment == null) {
            fragment.bdFragment = new BdVideoFragment();
        }

        if (fragment.bdFragment != null) {
            // Active is set before showCurrentTab, so the resume and pause handlers of
            // BdVideoFragment, which check this flag, act on the page being shown.
            fragment.bdFragment.active = true;
        }

        fragment.showCurrentTab();
    }
}
