/*
 * Reports each card tap in the clock list as an analytics event that carries the tapped position.
 */
package c.i.a.interact;

import java.util.HashMap;
import java.util.Map;

import app.adapter.BaseItemAdapter;
import app.network2.ReportRepository;

public class ClockCardClickListener implements BaseItemAdapter.CardClickListener {

    @Override
    public void onCardClick(BaseItemAdapter<?> adapter, int position) {

        Map<String, Object> data = new HashMap<>();
        // Landing is always 0 here, and the adapter argument is not read.
        data.put("landing", 0);
        data.put("position", position);
        ReportRepository.reportWithData("interact_video_clock_card_click", data);
    }
}
