/*
 * Click handler that closes the TxRecordActivity it was built with by calling finish.
 */
package app.mine.handlers;

import android.view.View;

import com.xq.qyad.ui.mine.TxRecordActivity;

public final class TxRecordFinishListener implements View.OnClickListener {
    public final TxRecordActivity activity;

    public TxRecordFinishListener(TxRecordActivity txRecordActivity) {
        this.activity = txRecordActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
