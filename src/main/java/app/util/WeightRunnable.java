/*
 * Gives the EmojiPanel's content view a layout weight of 1 and sets the params again so the layout
 * updates. The view must sit in a LinearLayout, because its params are cast to that type.
 */
package app.util;

import android.widget.LinearLayout;

public class WeightRunnable implements Runnable {
    public final EmojiPanel host;

    public WeightRunnable(EmojiPanel host) {
        this.host = host;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) host.contentView.getLayoutParams();
        params.weight = 1;
        host.contentView.setLayoutParams(params);
    }
}
