/*
 * A click handler that only reports the retain-close click event and takes no other action.
 */
package app.voice.ui.listener;

import android.view.View;

import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

public class RetainCloseListener extends ThrottledClickListener{

    @Override
    public void onThrottledClick(View view) {
        ReportRepository.reportSimple("read_paper_to_retain_close_click");
    }
}
