/*
 * Quit click handler for the preserve page that reports a preserve_quit_click event and then calls
 * finishAll on the shared ActivityStackManager.
 */
package app.voice.ui.listener;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.ThrottledClickListener;

public class PreserveQuitClickListener extends ThrottledClickListener {
    @Override // app.util.ThrottledClickListener
    public void onThrottledClick(View view) {
        ReportRepository.reportSimple("preserve_quit_click");
        ActivityStackManager.Holder.INSTANCE.finishAll();
    }
}
