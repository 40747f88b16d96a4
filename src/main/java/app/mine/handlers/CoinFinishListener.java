/*
 * Click handler that closes the coin activity by calling finish on it, whichever view was clicked.
 */
package app.mine.handlers;

import android.view.View;

import com.xq.qyad.ui.mine.CoinMyActivity;

public final class CoinFinishListener implements View.OnClickListener {
    public final CoinMyActivity activity;

    public CoinFinishListener(CoinMyActivity coinMyActivity) {
        this.activity = coinMyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
