/*
 * Receives status callbacks from the ad SDK's content view for a ZixunVideoTimeActivity and turns
 * the detail page's video events into timer control on that activity. Content impressions, load
 * errors and a "vstart" action hide the progress view through the activity's static hideProgress
 * method. "vstart" and "vresume" call startTimer, and "vpause" calls stopTimer. Clicks, ad events,
 * page exits and the other actions are only logged.
 */
package app.ad.cpu.listener;

import android.util.Log;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.xq.qyad.ui.zixun.ZixunVideoTimeActivity;

import java.util.Map;

public class VideoTimeStatusListener implements CpuAdView.CpuAdViewInternalStatusListener {
    /**
     * Nothing here tracks whether the timer is running, so timing depends on the SDK sending
     * start, resume and pause events in a sensible order.
     */
    public final ZixunVideoTimeActivity activity;

    public VideoTimeStatusListener(ZixunVideoTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdImpression(String s) {
        Log.d("ZixunVideoTimeActivity", "onAdImpression: impressionAdNums " + s);
    }

    @Override
    public void onAdClick() {
        Log.d("ZixunVideoTimeActivity", "onAdClick: ");
    }

    @Override
    public void onContentImpression(String status) {
        Log.d("ZixunVideoTimeActivity", "onContentImpression: impressionContentNums = " + status);
        //隐藏文章详情页加载完成进度圈
        ZixunVideoTimeActivity.hideProgress(activity);
    }

    @Override
    public void onContentClick() {
        Log.d("ZixunVideoTimeActivity", "onContentClick: ");
    }

    @Override
    public void loadDataError(String status) {
        Log.d("ZixunVideoTimeActivity", "loadDataError: " + status);
        // A failed load hides the progress view just as a content impression does, so the spinner
        // does not stay up when no content arrives.
        ZixunVideoTimeActivity.hideProgress(activity);
    }

    @Override
    public void onExitLp() {
        Log.d("ZixunVideoTimeActivity", "onExitLp: 退出sdk详情页");
    }

    @Override
    public void onLpContentStatus(Map<String, Object> map) {
        Log.d("ZixunVideoTimeActivity", "onLpContentStatus");
        if (map != null) {

            Object type = map.get("type");
            Object contentId = map.get("contentId");
            Object act = map.get("act");
            Object vduration = map.get("vduration");
            Object vprogress = map.get("vprogress");
            Object webContentH = map.get("webContentH");
            // The instanceof checks below skip absent or mistyped values instead of failing on
            // them.
            Object webScroolY = map.get("webScroolY");
            StringBuilder stringBuilder = new StringBuilder();

            if (type instanceof String) {
                stringBuilder.append("type = ").append(type);
            }
            if (contentId instanceof String) {
                stringBuilder.append(",contentId = ").append(contentId);
            }
            if (act instanceof String) {
                stringBuilder.append(",act =  ").append(act);
                String value = (String) act;
                if (value.equalsIgnoreCase("jump")) {
                    //跳到第三方落地页（小程序、小游戏、浏览器）
                }
                if (value.equalsIgnoreCase("scroll")) {
                    //详情页内部滚动行为
                }
                if (value.equalsIgnoreCase("vstart")) {
                    // hideProgress is called again here, so the progress view is cleared even when
                    // playback starts before any content impression callback.
                    ZixunVideoTimeActivity.hideProgress(activity);
                    activity.startTimer();
                }
                if (value.equalsIgnoreCase("vresume")) {
                    // Each vstart or vresume calls startTimer again; what a second call does while
                    // timing is already running depends on the activity.
                    activity.startTimer();
                }
                // Each pause calls stopTimer, which ends timing until the next vstart or vresume.
                if (value.equalsIgnoreCase("vpause")) {
                    //用户暂停播放
                    activity.stopTimer();
                }
                if (value.equalsIgnoreCase("vcomplete")) {
                    //详情页内部播放完成
                }
            }
            if (vduration instanceof Integer) {
                stringBuilder.append(",vduration =  ").append(vduration);
            }
            if (vprogress instanceof Integer) {
                stringBuilder.append(",vprogress = ").append(vprogress);
            }
            if (webContentH instanceof Integer) {
                stringBuilder.append(", webContentH = ").append(webContentH);
            }
            if (webScroolY instanceof Integer) {
                stringBuilder.append(",webScroolY = ").append(webScroolY);
            }

            // Only fields whose type matched appear. For example, act "vpause" with vprogress 12
            // and no type or contentId gives ",act =  vpause,vprogress = 12".
            Log.d("ZixunVideoTimeActivity", "onLpCustomEventCallBack: " + stringBuilder.toString());
        }
    }
}
