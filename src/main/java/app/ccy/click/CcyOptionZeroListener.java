/*
 * Click handler that submits option index 0 through the activity's submitByIndex, with one fixed
 * index per listener class.
 */
package app.ccy.click;

import android.view.View;

import com.xq.qyad.ui.ccy.CCYAdActivity;

public final class CcyOptionZeroListener implements View.OnClickListener {
    public final CCYAdActivity activity;
    public CcyOptionZeroListener(CCYAdActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) { activity.submitByIndex(0); }
}
