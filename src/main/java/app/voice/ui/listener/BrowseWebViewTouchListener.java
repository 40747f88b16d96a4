/*
 * Watches touches on the browse page: a mostly vertical drag beyond the touch slop hides the tip
 * and guide views and may show the slide guide, and a finger lift calls onSwipeEnd when
 * guideHelper.check(1) is false. The listener only observes and returns false, so the view still
 * handles every event itself.
 */
package app.voice.ui.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

/**
 * 浏览网页主界面 Touch 事件监听
 */
public class BrowseWebViewTouchListener implements View.OnTouchListener {
    public final SpeechVoiceBrowseWebViewActivity activity;
    /**
     * Coordinates of the previous event, compared on each ACTION_MOVE and overwritten after every
     * event of any action.
     */
    public float lastX, lastY;
    public ViewConfiguration viewConfiguration;

    public BrowseWebViewTouchListener(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
        this.viewConfiguration = ViewConfiguration.get(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            float deltaY = Math.abs(lastY - event.getY());
            float deltaX = Math.abs(lastX - event.getX());

            // Example: a move of 3 px across and 40 px down counts as vertical when 40 exceeds the
            // scaled slop; equal deltas never count.
            if (deltaY > deltaX && deltaY > viewConfiguration.getScaledTouchSlop()) {
                activity.hideTips();
                if (activity.browseInfo.isShowSlideGuide() == 1 && activity.slideState == 0 &&
                        activity.guideHelper.check(1)) {
                    activity.showSlideGuide(false);
                }
                activity.guideView.setVisibility(View.GONE);
                activity.tipView.setVisibility(View.GONE);
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!activity.guideHelper.check(1)) {
                activity.onSwipeEnd();
            }
        }
        lastX = event.getX();
        lastY = event.getY();
        // Returning false leaves the event unconsumed, so scrolling and clicks continue normally.
        return false;
    }

}
