/*
 * Click listener that posts an IndexBean carrying the sourceId fixed at construction on the
 * default EventBus. Whichever subscriber handles IndexBean decides the reaction.
 */
package app.ad.cpu.listener;

import android.view.View;

import app.bean.IndexBean;

import org.greenrobot.eventbus.EventBus;

public final class ZixunEventClickListener implements View.OnClickListener {
    public final int sourceId;

    public ZixunEventClickListener(int sourceId) {
        this.sourceId = sourceId;
    }
    @Override
    public final void onClick(View view) {
        int codeId = sourceId;
        EventBus.getDefault().post(new IndexBean(codeId));
    }
}
