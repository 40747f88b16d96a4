/*
 * Click handler that finishes the KefuActivity it was built with, on any click.
 */
package app.mine.handlers;

import android.view.View;

import com.xq.qyad.ui.mine.KefuActivity;

public final class KefuFinishListener implements View.OnClickListener {
    public final KefuActivity activity;

    public KefuFinishListener(KefuActivity kefuActivity) {
        this.activity = kefuActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
