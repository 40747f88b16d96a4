/*
 * Click listener that passes a view tap to ZixunVideoTimeActivity's back handling, so the
 * on-screen control acts like the system back key.
 */
package app.ad.cpu.listener;

import android.view.View;

import com.xq.qyad.ui.zixun.ZixunVideoTimeActivity;

public final class ZixunVideoTimeBackListener implements View.OnClickListener {
    public final ZixunVideoTimeActivity activity;

    public ZixunVideoTimeBackListener(ZixunVideoTimeActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
