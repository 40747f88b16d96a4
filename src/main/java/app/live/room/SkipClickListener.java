/*
 * Throttled skip button handler on the mall video page: it reports "video_skip_click" and then
 * jumps to the landing page.
 */
package app.live.room;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

public class SkipClickListener extends ThrottledClickListener {
    public final MallVideoView page;

    public SkipClickListener(MallVideoView page) {
        this.page = page;
    }

    @Override
    public void onThrottledClick(View v) {
        ReportRepository.reportSimple("video_skip_click");
        page.jumpToLanding();
    }
}
