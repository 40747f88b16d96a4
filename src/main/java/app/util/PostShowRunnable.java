package app.util;

import android.view.View;

public final class PostShowRunnable implements Runnable {
    public final InputPanel host;

    @Override
    public final void run() {
        InputPanel host = this.host;
        View view = host.contentView;
        if (view != null) {
            view.postDelayed(new WeightRunnable(host), 200);
        }
    }

    public PostShowRunnable(InputPanel host) {
        this.host = host;
    }
}
