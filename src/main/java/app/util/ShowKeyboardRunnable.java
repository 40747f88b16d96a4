package app.util;

public class ShowKeyboardRunnable implements Runnable {
    public final InputPanel host;

    public ShowKeyboardRunnable(InputPanel host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.inputMethodManager.showSoftInput(host.inputView, 0);
    }
}
