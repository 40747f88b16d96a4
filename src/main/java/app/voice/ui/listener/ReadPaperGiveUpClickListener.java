/*
 * When the user gives up reading on the retain screen, it reports the give-up click and then
 * closes the ad.
 */
package app.voice.ui.listener;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.ThrottledClickListener;

public class ReadPaperGiveUpClickListener extends ThrottledClickListener {

    @Override
    public void onThrottledClick(View view) {
        ReportRepository.reportSimple("read_paper_to_retain_give_up_click");
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }
}
