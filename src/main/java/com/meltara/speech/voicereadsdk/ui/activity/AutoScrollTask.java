package com.meltara.speech.voicereadsdk.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * One step of the read-paper guide carousel: scrolls on to the item after the first visible one.
 * The guide's scroll timer runs it again after each interval.
 */
public class AutoScrollTask implements Runnable {

    public final SpeechVoiceReadPaperGuideActivity activity;
    public final LinearLayoutManager layoutManager;

    public AutoScrollTask(SpeechVoiceReadPaperGuideActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        // The timer can still fire while the guide page is finishing; nothing is scrolled then.
        if (activity.isFinishing()) {
            return;
        }
        // GuideScrollListener jumps back to the real first item when the padded copy is reached.
        int position = layoutManager.findFirstVisibleItemPosition();
        // With item 3 first visible, this scrolls smoothly to item 4.
        activity.recyclerView.smoothScrollToPosition(position + 1);
    }
}
