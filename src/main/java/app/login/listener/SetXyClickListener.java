/*
 * Click handler whose only effect is a verbose "onXYClick" entry under the SetActivity tag through
 * Logger2; no view or state changes.
 */
package app.login.listener;

import android.util.Log;
import android.view.View;

import com.xq.qyad.ui.login.SetActivity;

import app.data.Logger2;

public final class SetXyClickListener implements View.OnClickListener {
    public final SetActivity activity;
    public SetXyClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logger2.log(Log.VERBOSE, "SetActivity", "onXYClick");
    }
}
