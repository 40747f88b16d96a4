package app.voice.ui.listener;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperGuideActivity;

/**
 * Checks the indicator button of the guide item in view. The list holds the last item in front
 * and the first at the end, so padded position p shows real item (p - 1) mod n.
 */
public class PaperGuideScrollListener extends RecyclerView.OnScrollListener {

    public final SpeechVoiceReadPaperGuideActivity activity;
    public final LinearLayoutManager layoutManager;
    public final RadioGroup indicator;

    public PaperGuideScrollListener(SpeechVoiceReadPaperGuideActivity activity, LinearLayoutManager layoutManager, RadioGroup indicator) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.indicator = indicator;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        int count = activity.strategies.size();
        // NO_POSITION comes while no item is wholly in view, as during a swipe; a count of 0 would
        // divide by zero below.
        if (position == RecyclerView.NO_POSITION || count == 0) {
            return;
        }
        // Adding count before the second modulo keeps the index in 0..count-1: with count 3,
        // position 0 gives (-1 % 3 + 3) % 3 = 2, the last item.
        View button = indicator.getChildAt(((position - 1) % count + count) % count);
        // The group is checked only on a change, so its listeners do not fire on every scroll
        // frame.
        if (button != null && indicator.getCheckedRadioButtonId() != button.getId()) {
            indicator.check(button.getId());
        }
    }
}
