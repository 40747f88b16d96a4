/*
 * Turns a tap on the input, while the emoji panel shows, into a switch back to the keyboard. The
 * content height is pinned, the panel is hidden, and PostShowRunnable is posted 200 ms later.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

public class InputPanelTouchListener implements View.OnTouchListener {

    public final EmojiPanel panel;

    public InputPanelTouchListener(EmojiPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && panel.panelView.isShown()) {
            // 先固定内容区域高度，再隐藏表情面板
            panel.resetContentWeight();

            //输入框获取焦点
            panel.inputEdit.requestFocus();
            panel.inputEdit.post(new ShowKeyboardRunnable(panel));
            //隐藏表情面板
            panel.hidePanel(true);
            panel.inputEdit.postDelayed(new PostShowRunnable(panel), 200);
            // Only a release while the panel shows is consumed; every other touch returns false
            // and reaches the input as usual.
            return true;
        }
        return false;
    }
}
