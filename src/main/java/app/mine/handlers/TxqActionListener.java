/*
 * Click handler that forwards every click to the txq activity's doAction. It adds no logic of its
 * own.
 */
package app.mine.handlers;

import android.view.View;

import com.xq.qyad.ui.mine.TxqMyActivity;

public final class TxqActionListener implements View.OnClickListener {
    public final TxqMyActivity activity;

    public TxqActionListener(TxqMyActivity txqMyActivity) {
        this.activity = txqMyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.doAction();
    }
}
