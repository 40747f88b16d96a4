/*
 * Long-click handler that returns true, so the long press counts as consumed and no further
 * long-click handling runs for the view.
 */
package app.login.listener;

import android.view.View;

import com.xq.qyad.ui.login.SetActivity;

public final class SetLongClickListener implements View.OnLongClickListener {
    public final SetActivity activity;
    public SetLongClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
