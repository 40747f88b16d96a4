/*
 * Click handler that passes every click to the coin activity's doAction. It adds no logic of its
 * own.
 */
package app.mine.handlers;

import android.view.View;

import com.xq.qyad.ui.mine.CoinMyActivity;

public final class CoinActionListener implements View.OnClickListener {
    public final CoinMyActivity activity;

    public CoinActionListener(CoinMyActivity coinMyActivity) {
        this.activity = coinMyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.doAction();
    }
}
