/*
 * Click handler for the rules entry that only writes a verbose log line and shows nothing on
 * screen.
 */
package app.sign.listener;

import android.util.Log;
import android.view.View;

import app.data.Logger2;

public final class RuleClickListener implements View.OnClickListener {
    public static final RuleClickListener INSTANCE = new RuleClickListener();

    @Override
    public final void onClick(View _view) {
        Logger2.log(Log.VERBOSE, "SignActivity", "SHOW 规则");
    }
}
