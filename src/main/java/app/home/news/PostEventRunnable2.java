/*
 * Shared runnable that posts a new PlaceholderBean on the default EventBus each time it runs;
 * INSTANCE lets callers reuse one object.
 */
package app.home.news;

import app.bean.PlaceholderBean;
import org.greenrobot.eventbus.EventBus;

public final class PostEventRunnable2 implements Runnable {
    public static final PostEventRunnable2 INSTANCE = new PostEventRunnable2();

    public PostEventRunnable2() {
    }

    @Override
    public final void run() {
        int i = NewsFragment.DEFAULT_INDEX;
        EventBus.getDefault().post(new PlaceholderBean());
    }
}
