/*
 * Shared stateless runnable that posts a new EmptyBean to the default EventBus each time it runs.
 */
package app.home.news;

import app.bean.EmptyBean;

public final class PostEventRunnable implements Runnable {
    public static final PostEventRunnable instance = new PostEventRunnable();
    @Override public final void run() {
        int i = NewsFragment.DEFAULT_INDEX;
        org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyBean());
    }
}
