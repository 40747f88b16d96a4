/*
 * Overlay tap handler that closes the keyboard first, then the input panel, and only when neither
 * is open plays a like animation and counts the tap.
 */
package app.live.room;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoveLayout;

public final class OverlayClickListener implements View.OnClickListener {
    public final LiveVideoView page;

    @Override
    public final void onClick(View view) {
        // isCommentPaused is true while the keyboard height is positive, so a tap at that time
        // only closes the keyboard.
        if (page.isCommentPaused) {
            page.hideKeyboard();
        } else if (page.inputPanel.panelView.isShown()) {
            page.inputPanel.hidePanel(false);
            page.sendMsgLayout.setVisibility(View.GONE);
        } else {
            XlxVoiceLoveLayout layout = page.loveLayout;
            if (layout != null) {
                layout.playLoveAnimation();
                // The tap is counted even without a number view; the count reaches onPlayProgress
                // only when loveNumberView exists.
                page.likeClicks++;
                if (page.loveNumberView != null) {
                    page.onPlayProgress(page.likeClicks);
                }
            }
        }
    }

    public OverlayClickListener(LiveVideoView page) {
        this.page = page;
    }
}
