/*
 * Click handler tied to one fixed position; each click posts an IndexBean carrying that position
 * on the default EventBus.
 */
package app.ui.listeners;

import android.view.View;

import app.bean.IndexBean;

import org.greenrobot.eventbus.EventBus;

public final class EventPostClickListener implements View.OnClickListener {
    public final int position;

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new IndexBean(this.position));
    }

    public EventPostClickListener(int position) {
        this.position = position;
    }
}
