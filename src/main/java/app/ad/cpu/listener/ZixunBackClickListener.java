/*
 * Click listener that passes a view tap to ZixunActivity's back handling, so the control behaves
 * like the system back key.
 */
package app.ad.cpu.listener;

import android.view.View;

import com.xq.qyad.ui.zixun.ZixunActivity;

public final class ZixunBackClickListener implements View.OnClickListener {
    public final ZixunActivity activity;

    public ZixunBackClickListener(ZixunActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
