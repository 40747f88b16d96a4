/*
 * Switches VideoFragment back to the video tab through selectVideoTab, which restyles the labels
 * and swaps the visible child page.
 */
package app.ui.video;

import android.view.View;

/**
 * 视频类型选择点击监听。
 */
public final class VideoTabClickListener implements View.OnClickListener {
    public final VideoFragment fragment;

    /**
     * @param fragment 所属页面
     */
    public VideoTabClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.selectVideoTab();
    }
}
