package app.voice.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceReadPaperGuideActivity;

/**
 * When the guide list changes size, the item in view is laid out whole again, so the carousel
 * does not stop between two items.
 */
public class GuideLayoutChangeListener implements View.OnLayoutChangeListener {

    public final SpeechVoiceReadPaperGuideActivity activity;

    public GuideLayoutChangeListener(SpeechVoiceReadPaperGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width or height matters: a move at the same size leaves the item in
        // view whole.
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        // Nothing is scrolled when the first visible position is 0, or -1 when no item is in view.
        if (position > 0) {
            // Offset 0 puts the item's start at the list's start, so it fills the frame again at
            // the new size.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
