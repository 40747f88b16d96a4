/*
 * Receives status callbacks from the ad SDK's content view for a ZixunVideoCountActivity, reading
 * and changing that activity's handler, runnables, binding, overlayView and taskId directly. When
 * content appears or fails to load, it cancels the pending progress runnable and hides the
 * progress bar. A content click schedules the overlay runnable for 3000 ms later, and leaving the
 * detail page cancels that post and detaches any overlay already shown. Inside the detail page, a
 * "jump" action shows the overlay at once, and a "vcomplete" action sends a request for the task
 * that ZixunVideoCountSendCallback answers. All other status fields are only logged.
 */
package app.ad.cpu.listener;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.xq.qyad.bean.dt.CTaskReward;
import com.xq.qyad.ui.zixun.ZixunVideoCountActivity;

import java.util.Map;

import app.net2.ApiService;
import app.net2.RetrofitClient;

public class VideoCountStatusListener implements CpuAdView.CpuAdViewInternalStatusListener {
    /**
     * Every callback below works on this activity's fields directly, so those fields must already
     * be set up when the SDK starts calling.
     */
    public final ZixunVideoCountActivity activity;

    public VideoCountStatusListener(ZixunVideoCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdImpression(String s) {
        Log.d("ZixunVideoCountActivity", "onAdImpression: impressionAdNums " + s);
    }

    @Override
    public void onAdClick() {
        Log.d("ZixunVideoCountActivity", "onAdClick: ");
    }

    @Override
    public void onContentImpression(String status) {
        Log.d("ZixunVideoCountActivity", "onContentImpression: impressionContentNums = " + status);
        //隐藏文章详情页加载完成进度圈
        activity.handler.removeCallbacks(activity.progressRunnable);
        // The pending progressRunnable is cancelled first so it cannot run after the content has
        // appeared. The null check covers a binding that has no progress bar.
        ProgressBar progressBar = activity.binding.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onContentClick() {
        Log.d("ZixunVideoCountActivity", "onContentClick: ");
        // The overlay is not shown on the click itself but 3000 ms later. onExitLp and the "jump"
        // action both cancel this post, so a quick exit leaves no overlay queued.
        activity.handler.postDelayed(activity.showOverlayRunnable, 3000L);
    }

    @Override
    public void loadDataError(String status) {
        Log.d("ZixunVideoCountActivity", "loadDataError: " + status);
        // Same teardown as a content impression, so the spinner does not stay visible after a
        // failed load.
        activity.handler.removeCallbacks(activity.progressRunnable);
        ProgressBar progressBar = activity.binding.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExitLp() {
        Log.d("ZixunVideoCountActivity", "onExitLp: 退出sdk详情页");
        // The delayed overlay is cancelled before anything is removed, so a queued post cannot add
        // a new overlay after the page has been left.
        activity.handler.removeCallbacks(activity.showOverlayRunnable);
        Log.d("ZixunVideoCountActivity", "dismissBottomview");
        if (activity.overlayView != null) {
            try {
                // The overlay is removed from the first child of the content frame of the activity
                // that AppActivity reports, and that child is cast to RelativeLayout. A failed
                // cast or a missing child only prints a stack trace. The finally block clears
                // overlayView in every case, so a later exit does not try to remove it again.
                if (AppActivity.getActivity() != null) {
                    ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content))
                            .getChildAt(0)).removeView(activity.overlayView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                activity.overlayView = null;
            }
        }
    }

    @Override
    public void onLpContentStatus(Map<String, Object> map) {
        Log.d("ZixunVideoCountActivity", "onLpContentStatus");
        if (map != null) {

            // Each value is read as Object and checked with instanceof before use, so a missing
            // key or a value of another type is simply left out of the log. The scroll key is read
            // as "webScroolY".
            Object type = map.get("type");
            Object contentId = map.get("contentId");
            Object act = map.get("act");
            Object vduration = map.get("vduration");
            Object vprogress = map.get("vprogress");
            Object webContentH = map.get("webContentH");
            Object webScoolY = map.get("webScroolY");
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
                // Matching is case-insensitive, and the checks are separate ifs on one string, so
                // at most one of them matches a given act value.
                if (value.equalsIgnoreCase("jump")) {
                    //跳到第三方落地页（小程序、小游戏、浏览器）
                    activity.handler.removeCallbacks(activity.showOverlayRunnable);
                    // Cancelling the delayed post first means the overlay is shown once, now,
                    // rather than again after the 3000 ms scheduled by onContentClick.
                    ZixunVideoCountActivity.showOverlay(activity);
                }
                if (value.equalsIgnoreCase("scroll")) {
                    //详情页内部滚动行为
                }
                if (value.equalsIgnoreCase("vcomplete")) {
                    //详情页内部播放完成
                    ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
                    // Each "vcomplete" status sends one request built from the activity's taskId
                    // and an empty second field, handled asynchronously by
                    // ZixunVideoCountSendCallback. Repeated completions send repeated requests.
                    RetrofitClient.InstanceHolder.instance.subscribeObservable(
                            apiService.getFloatBallTimesInfo(activity.getRequestBody(new CTaskReward(activity.taskId, ""))),
                            new ZixunVideoCountSendCallback(activity));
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
            if (webScoolY instanceof Integer) {
                stringBuilder.append(",webScroolY = ").append(webScoolY);
            }

            // Example: type "video", act "vcomplete" and vduration 30 log "type = video,act =
            // vcomplete,vduration =  30". When type is absent, the text starts with a comma.
            Log.d("ZixunVideoCountActivity", "onLpCustomEventCallBack: " + stringBuilder.toString());
        }
    }
}
