/*
 * Click listener that passes a view tap to ZixunVideoCountActivity's back handling, so the
 * on-screen control acts like the system back key.
 */
package app.ad.cpu.listener;

import android.view.View;

import com.xq.qyad.ui.zixun.ZixunVideoCountActivity;

public final class ZixunVideoCountBackListener implements View.OnClickListener {
    public final ZixunVideoCountActivity activity;

    public ZixunVideoCountBackListener(ZixunVideoCountActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
