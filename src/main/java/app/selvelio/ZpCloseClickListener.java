/*
 * Click listener that finishes the given ZpAdActivity directly, closing the screen without going
 * through its back handling.
 */
package app.selvelio;

import android.view.View;

import com.xq.qyad.ui.selvelio.ZpAdActivity;

public final class ZpCloseClickListener implements View.OnClickListener {
    public final ZpAdActivity activity;

    public ZpCloseClickListener(ZpAdActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
