/*
 * Click listener that posts a new IntHolderBean to the default EventBus on every click, carrying
 * the value fixed at construction and ignoring the view.
 */
package app.home.news;

import android.view.View;

import app.bean.IntHolderBean;

public final class PostEventClickListener implements View.OnClickListener {
    public final int value;
    @Override public final void onClick(View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolderBean(value));
    }
    public PostEventClickListener(int value) {
        this.value = value;
    }
}
