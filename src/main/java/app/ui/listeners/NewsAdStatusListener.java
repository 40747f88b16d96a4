/*
 * Reacts to status callbacks from a Baidu CpuAdView content view on behalf of a news or video item
 * fragment, driving that fragment's timers, flags and progress bar. A content click resets the
 * fragment's timedOut and ended flags and schedules reportTimeRunnable three seconds later.
 * Leaving the landing page, or a "jump" act arriving before the timer has timed out, cancels that
 * pending report. A content impression or a load error stops progressRunnable and hides the
 * progress bar. Every piece of state touched here is a public field of the fragment, so the
 * fragment and this listener share it without any guard.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import app.bean.FlaggedTypeBean;
import app.bean.TypeBean;

import com.baidu.mobads.sdk.api.CpuAdView;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 资讯文章内容状态监听
 */
public class NewsAdStatusListener implements CpuAdView.CpuAdViewInternalStatusListener {

    /**
     * Fragment whose handler, runnables and flags every callback reads or changes; it is shared
     * with the fragment, not owned by this listener.
     */
    public final NewsItemFragment newsFragment;

    public NewsAdStatusListener(NewsItemFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public void onAdClick() {
        Log.d("LazyFragment_NewsActItem", "onAdClick: ");
    }

    @Override
    public void onAdImpression(String impressionAdNums) {
        Log.d("LazyFragment_NewsActItem", "onAdImpression: impressionAdNums " + impressionAdNums);
    }

    @Override
    public void onContentClick() {
        Log.d("LazyFragment_NewsActItem", "onContentClick: ");
        // Both flags are cleared before a new read starts, so the jump check in onLpContentStatus
        // is not blocked by the state left from an earlier article.
        newsFragment.timedOut = false;
        newsFragment.ended = false;
        // The report runs 3000 ms after the click unless onExitLp or a "jump" act removes it
        // first.
        newsFragment.handler.postDelayed(newsFragment.reportTimeRunnable, 3000L);
    }

    @Override
    public void onContentImpression(String impressionContentNums) {
        Log.d("LazyFragment_NewsActItem", "onContentImpression: impressionContentNums = " + impressionContentNums);
        // Content has arrived, so the pending progress update is cancelled; progressBar may still
        // be null if the fragment's views are not built.
        newsFragment.handler.removeCallbacks(newsFragment.progressRunnable);
        if (newsFragment.progressBar != null) {
            newsFragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExitLp() {
        Log.d("LazyFragment_NewsActItem", "onExitLp: \u9000\u51fasdk\u8be6\u60c5\u9875");
        newsFragment.timedOut = false;
        newsFragment.ended = false;
        // Leaving the page before the 3-second delay ends cancels the report, so no time is
        // reported for that visit.
        newsFragment.handler.removeCallbacks(newsFragment.reportTimeRunnable);
        // Type code 2 is used for video fragments and 1 otherwise, matching the TypeBean posted
        // for "scroll".
        EventBus.getDefault().post(new FlaggedTypeBean(false, newsFragment.isVideo ? 2 : 1));
    }

    @Override
    public void loadDataError(String s) {
        Log.d("LazyFragment_NewsActItem", "loadDataError: " + s);
        // A failed load tears down the progress UI the same way a content impression does.
        newsFragment.handler.removeCallbacks(newsFragment.progressRunnable);
        if (newsFragment.progressBar != null) {
            newsFragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLpContentStatus(Map<String, Object> map) {
        Log.d("LazyFragment_NewsActItem", "onLpContentStatus");
        // A null map is ignored, and nothing is logged beyond the entry line.
        if (map == null) {
            return;
        }

        Object type = map.get("type");
        Object contentId = map.get("contentId");
        Object act = map.get("act");
        Object value = map.get("vduration");
        Object vprogress = map.get("vprogress");
        Object webContentH = map.get("webContentH");
        Object webScroolY = map.get("webScroolY");

        StringBuilder sb = new StringBuilder();
        if (type instanceof String) {
            sb.append("type = ").append(type);
        }
        if (contentId instanceof String) {
            sb.append(",contentId = ").append(contentId);
        }
        if (act instanceof String) {
            sb.append(",act =  ").append(act);
            // The match ignores case, so "JUMP" also counts; once timedOut is true, jumps no
            // longer cancel the report or post the event.
            if (((String) act).equalsIgnoreCase("jump") && !newsFragment.timedOut) {
                newsFragment.handler.removeCallbacks(newsFragment.reportTimeRunnable);
                newsFragment.ended = true;
                NewsItemFragment.postNewsEvent(newsFragment, (String) contentId);
            }
            // Scroll acts are forwarded with the same 2/1 video/news type code and have no timer
            // effect.
            if (((String) act).equalsIgnoreCase("scroll")) {
                EventBus.getDefault().post(new TypeBean(newsFragment.isVideo ? 2 : 1));
            }
        }
        // Only values of the expected runtime type are appended, so absent or differently typed
        // keys are skipped from the log line.
        if (value instanceof Integer) {
            sb.append(",vduration =  ").append(value);
        }
        if (vprogress instanceof Integer) {
            sb.append(",vprogress = ").append(vprogress);
        }
        if (webContentH instanceof Integer) {
            sb.append(", webContentH = ").append(webContentH);
        }
        if (webScroolY instanceof Integer) {
            sb.append(",webScroolY = ").append(webScroolY);
        }
        Log.d("LazyFragment_NewsActItem", "onLpCustomEventCallBack: " + sb.toString());
    }
}
