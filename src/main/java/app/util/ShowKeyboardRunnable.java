/*
 * Asks the EmojiPanel's input method manager to show the soft keyboard for its input field, with
 * no extra flags.
 */
package app.util;

public class ShowKeyboardRunnable implements Runnable {
    public final EmojiPanel host;

    public ShowKeyboardRunnable(EmojiPanel host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.inputMethodManager.showSoftInput(host.inputEdit, 0);
    }
}
