/*
 * Feeds the Baidu content view's status callbacks back into its NewsItemFragment. Content
 * impressions and load errors stop and hide the fake progress bar. Content clicks, detail-page
 * "jump" and "scroll" actions and leaving the detail page post EventBus events typed 2 for video
 * channels and 1 otherwise. The listener shares isReportPending, isJumping and the handler with
 * the fragment's reportTimeoutTask. A click arms a 3-second timeout. If a jump arrives first, it
 * cancels the timeout and reports with its contentId. If the timeout fires first, it reports
 * instead and blocks the later jump from reporting.
 */
package app.home.news;

import android.util.Log;
import android.view.View;

import com.baidu.mobads.sdk.api.CpuAdView;

import java.util.Map;

import app.bean.FlaggedTypeInfo;
import app.bean.ValueTypeBean;
import org.greenrobot.eventbus.EventBus;

/**
 * 百度内容联盟的状态回调：控制加载进度条并发送上报事件
 */
public class CpuAdStatusListener implements CpuAdView.CpuAdViewInternalStatusListener {

    public final NewsItemFragment fragment;

    public CpuAdStatusListener(NewsItemFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 广告曝光回调
     */
    @Override
    public void onAdImpression(String adNums) {
        Log.d("LazyFragment_NewsItem", "onAdImpression: impressionAdNums " + adNums);

    }

    /**
     * 广告点击回调
     */
    @Override
    public void onAdClick() {
        Log.d("LazyFragment_NewsItem", "onAdClick: ");
    }

    /**
     * 信息流自然内容曝光回调
     */
    @Override
    public void onContentImpression(String contentId) {
        Log.d("LazyFragment_NewsItem", "onContentImpression: impressionContentNums = " + contentId);
        // Removing the pending tick stops progressTask from advancing the bar again after it is
        // hidden; the null check covers a bar that was never found.
        fragment.handler.removeCallbacks(fragment.progressTask);
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 信息流自然内容点击回调
     */
    @Override
    public void onContentClick() {
        Log.d("LazyFragment_NewsItem", "onContentClick: ");
        // Both flags are cleared before the timeout is armed, so state left by an earlier click
        // cannot suppress or pre-empt this click's report.
        fragment.isReportPending = false;
        fragment.isJumping = false;
        // 3秒内没有jump回调则视为超时
        fragment.handler.postDelayed(fragment.reportTimeoutTask, 300 * 10);

    }

    /**
     * 详情页状态回调
     *
     * @param args 详情页状态字段
     */
    @Override
    public void onLpContentStatus(Map<String, Object> args) {
        Log.d("LazyFragment_NewsItem", "onLpContentStatus");
        // With a null map nothing is read or logged.
        if (args != null) {
            Object type = args.get("type");
            Object contentId = args.get("contentId");
            Object act = args.get("act");
            Object vduration = args.get("vduration");
            Object vprogress = args.get("vprogress");
            Object webContentH = args.get("webContentH");
            Object webScroolY = args.get("webScroolY");

            // 开发者可以更详细地观察当前详情页的状态
            StringBuilder sb = new StringBuilder();
            if (type instanceof String) {
                sb.append("type = ").append(type);
            }
            if (contentId instanceof String) {
                sb.append(",contentId = ").append(contentId);
            }
            if (act instanceof String) {
                sb.append(",act =  ").append(act);
                // The case-insensitive match also accepts "JUMP"; contentId is passed as is, so a
                // missing key reports a null id.
                if (((String) act).equalsIgnoreCase("jump")) {
                    // 未超时上报时取消超时任务并立即上报
                    if (!fragment.isReportPending) {
                        fragment.handler.removeCallbacks(fragment.reportTimeoutTask);
                        // Setting isJumping makes reportTimeoutTask skip its report even if it
                        // still runs.
                        fragment.isJumping = true;
                        NewsItemFragment.postEvent(fragment, (String) contentId);
                    }
                }
                if (((String) act).equalsIgnoreCase("scroll")) {
                    // Every scroll action posts a new ValueTypeBean; nothing here throttles
                    // repeated scrolls.
                    EventBus.getDefault().post(new ValueTypeBean(fragment.isVideo ? 2 : 1));
                }
            }

            // The numeric fields are only logged, and only when they arrive as Integer.
            if (vduration instanceof Integer) {
                sb.append(",vduration =  ").append(vduration);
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
            Log.d("LazyFragment_NewsItem", "onLpCustomEventCallBack: " + sb.toString());
        }

    }


    /**
     * 退出sdk详情页回调
     */
    @Override
    public void onExitLp() {
        Log.d("LazyFragment_NewsItem", "onExitLp: 退出sdk详情页");
        // Leaving the detail page resets both flags and cancels the timeout, so leaving within 3
        // seconds produces no timeout report.
        fragment.isReportPending = false;
        fragment.isJumping = false;
        fragment.handler.removeCallbacks(fragment.reportTimeoutTask);
        // 发送退出事件
        EventBus.getDefault().post(new FlaggedTypeInfo(false, fragment.isVideo ? 2 : 1));
    }

    /**
     * 加载失败回调
     */
    @Override
    public void loadDataError(String errorMessage) {
        Log.d("LazyFragment_NewsItem", "loadDataError: " + errorMessage);
        // A load failure ends the fake progress the same way a first content impression does.
        fragment.handler.removeCallbacks(fragment.progressTask);
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
