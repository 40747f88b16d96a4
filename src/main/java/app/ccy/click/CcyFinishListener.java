/*
 * Click handler that closes the activity it was built with by calling finish, whatever view was
 * clicked.
 */
package app.ccy.click;

import android.view.View;

import com.xq.qyad.ui.ccy.CCYAdActivity;

public final class CcyFinishListener implements View.OnClickListener {
    public final CCYAdActivity activity;
    public CcyFinishListener(CCYAdActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) { activity.finish(); }
}
