/*
 * Status listener for the Baidu content ad view in the detail screen. It logs landing-page events,
 * shows the floating view on a jump action and starts a timer on scroll. It removes the floating
 * view when the landing page is left and stops the loading indicator once content is shown or
 * fails to load. It works on the activity's handler, progressRunnable and loadingProgress.
 */
package app.ui.kanzhuan;

import android.util.Log;
import android.view.View;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.xq.qyad.ui.kanzhuan.KanzhuanDetailActivity;

import java.util.Map;

public class CpuAdStatusListener implements CpuAdView.CpuAdViewInternalStatusListener {

    public final KanzhuanDetailActivity activity;

    public CpuAdStatusListener(KanzhuanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLpContentStatus(Map<String, Object> map) {
        // A null map is ignored. Each value is logged only when it has the expected type: Strings
        // for type, contentId and act, Integers for the rest. A Long vduration, for example, is
        // skipped.
        if (null != map) {
            Object type = map.get("type");
            Object contentId = map.get("contentId");
            Object act = map.get("act");
            Object vduration = map.get("vduration");
            Object vprogress = map.get("vprogress");
            Object webContentH = map.get("webContentH");
            Object webScroolY = map.get("webScroolY");
            StringBuilder builder = new StringBuilder();
            // With no type the log text starts with a comma; a map holding only act "scroll" logs
            // ",act =  scroll".
            if (type instanceof String) {
                builder.append("type = ").append(type);
            }
            if (contentId instanceof String) {
                builder.append(",contentId = ").append(contentId);
            }
            if (act instanceof String) {
                builder.append(",act =  ").append(act);
                // Both checks ignore case and are independent. An exception from either is printed
                // and swallowed so the remaining fields are still logged. For example, act
                // "SCROLL" skips the jump branch and calls startTimer(5000L).
                try {
                    if (((String) act).equalsIgnoreCase("jump")) {
                        KanzhuanDetailActivity.showFloatingView(activity);
                    }
                    if (((String) act).equalsIgnoreCase("scroll")) {
                        activity.startTimer(5000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (vduration instanceof Integer) {
                builder.append(",vduration =  ").append(vduration);
            }
            if (vprogress instanceof Integer) {
                builder.append(",vprogress = ").append(vprogress);
            }
            if (webContentH instanceof Integer) {
                builder.append(", webContentH = ").append(webContentH);
            }
            if (webScroolY instanceof Integer) {
                builder.append(",webScroolY = ").append(webScroolY);
            }
            Log.d("KanzhuanDetailActivity", "onLpCustomEventCallBack: " + builder.toString());
        }
    }

    @Override
    public void onExitLp() {
        Log.d("KanzhuanDetailActivity", "onExitLp: 退出sdk详情页");
        // Leaving the landing page takes down the floating view that a jump action put up.
        activity.removeFloatingView();
    }

    @Override
    public void onAdClick() {
        Log.i("KanzhuanDetailActivity", "onAdClick: ");
    }

    @Override
    public void onAdImpression(String extraInfo) {
        Log.i("KanzhuanDetailActivity", "onAdImpression: " + extraInfo);
    }

    @Override
    public void onContentClick() {
        Log.i("KanzhuanDetailActivity", "onContentClick: ");
    }

    @Override
    public void onContentImpression(String extraInfo) {
        Log.i("KanzhuanDetailActivity", "onContentImpression: " + extraInfo);
        // The pending progressRunnable is cancelled before the indicator is hidden, so it cannot
        // run after content appears. The null check covers an absent loading view.
        activity.handler.removeCallbacks(activity.progressRunnable);
        if (activity.loadingProgress != null) {
            activity.loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadDataError(String extraInfo) {
        Log.i("KanzhuanDetailActivity", "loadDataError: " + extraInfo);
        // A load error ends the loading state exactly as an impression does.
        activity.handler.removeCallbacks(activity.progressRunnable);
        if (activity.loadingProgress != null) {
            activity.loadingProgress.setVisibility(View.GONE);
        }
    }

}
