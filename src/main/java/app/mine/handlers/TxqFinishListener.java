/*
 * Click handler that closes the TxqMyActivity it holds by calling finish on any click.
 */
package app.mine.handlers;

import android.view.View;

import com.xq.qyad.ui.mine.TxqMyActivity;

public final class TxqFinishListener implements View.OnClickListener {
    public final TxqMyActivity activity;

    public TxqFinishListener(TxqMyActivity txqMyActivity) {
        this.activity = txqMyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
