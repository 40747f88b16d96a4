/*
 * Click handler that submits answer index 0 via submitAnswer, while the one listener submits index
 * 1 the same way.
 */
package app.dati.click;

import android.view.View;

import com.xq.qyad.ui.dati.DatiAdActivity;

public final class DatiOptionZeroListener implements View.OnClickListener {
    public final DatiAdActivity activity;
    public DatiOptionZeroListener(DatiAdActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) { activity.submitAnswer(0); }
}
