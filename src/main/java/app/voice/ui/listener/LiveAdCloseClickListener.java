/*
 * Reports the live_ad_close_click event when the close control is tapped, then closes the ad.
 */
package app.voice.ui.listener;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.ThrottledClickListener;

public class LiveAdCloseClickListener extends ThrottledClickListener {
    @Override
    public void onThrottledClick(View v) {
        ReportRepository.reportSimple("live_ad_close_click");
        ActivityStackManager.Holder.INSTANCE.closeAd();
    }
}
