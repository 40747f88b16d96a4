/*
 * Click handler that calls the activity's resetQuestion, the same call the open and refresh
 * listeners here make.
 */
package app.dati.click;

import android.view.View;

import com.xq.qyad.ui.dati.DatiAdActivity;

public final class DatiStartListener implements View.OnClickListener {
    public final DatiAdActivity activity;
    public DatiStartListener(DatiAdActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) { activity.resetQuestion(); }
}
