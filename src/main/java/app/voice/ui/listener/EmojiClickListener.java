package app.voice.ui.listener;

import android.view.View;

import app.util.ThrottledClickListener;

/**
 * The emoji button of the live page opens or closes the emoji panel.
 */
public class EmojiClickListener extends ThrottledClickListener {

    public final LiveVideoBaseActivity page;

    public EmojiClickListener(LiveVideoBaseActivity page) {
        this.page = page;
    }

    @Override
    public void onThrottledClick(View view) {
        // The same button opens and closes the panel.
        page.inputPanel.togglePanel();
    }
}
