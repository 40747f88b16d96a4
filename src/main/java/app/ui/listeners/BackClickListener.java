/*
 * Click handler that sends every click on its view to the given BDZixunActivity's onBackPressed,
 * so the view acts as a back button.
 */
package app.ui.listeners;

import android.view.View;

import com.xq.qyad.ui.bd.BDZixunActivity;

public final class BackClickListener implements View.OnClickListener {
    public final BDZixunActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(BDZixunActivity activity) {
        this.activity = activity;
    }
}
