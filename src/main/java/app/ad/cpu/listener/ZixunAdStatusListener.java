/*
 * Receives the content feed's status callbacks and drives the owning ZixunItemFragment from them.
 * It sets the fragment's clickPending and jumped flags, and it posts or cancels the fragment's
 * timeoutRunnable and progressRunnable on its handler. A content click arms a 3-second timeout. A
 * landing-page "jump" status or leaving the landing page cancels that timeout, and each posts a
 * ToggleBean on the default EventBus to say whether a detail page is open. Both load success and
 * load failure end the simulated progress bar in the same way.
 */
package app.ad.cpu.listener;

import android.util.Log;
import android.view.View;

import app.bean.ToggleBean;

import com.baidu.mobads.sdk.api.CpuAdView;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class ZixunAdStatusListener implements CpuAdView.CpuAdViewInternalStatusListener {
    /**
     * Fragment whose handler, runnables, flags and progress bar every callback here acts on.
     */
    public final ZixunItemFragment fragment;

    @Override
    public void onExitLp() {
        Log.d("LazyFragment_ZixunItem", "onExitLp: 退出sdk详情页");
        // Clearing both flags and removing the queued timeout puts the fragment back in its idle
        // state, so a timeout left from the last click cannot post a report after the user has
        // come back.
        fragment.clickPending = false;
        fragment.jumped = false;
        fragment.handler.removeCallbacks(fragment.timeoutRunnable);
        // A ToggleBean(false) tells EventBus subscribers that the landing page has closed.
        EventBus.getDefault().post(new ToggleBean(false));
    }

    @Override
    public void onAdImpression(String impressionAdNums) {
        Log.d("LazyFragment_ZixunItem", "onAdImpression: " + "impressionAdNums " + impressionAdNums);
    }

    @Override
    public void onAdClick() {
        Log.d("LazyFragment_ZixunItem", "onAdClick: ");
    }

    @Override
    public void loadDataError(String cause) {
        Log.d("LazyFragment_ZixunItem", "loadDataError: " + cause);
        // 加载失败时
        fragment.handler.removeCallbacks(fragment.progressRunnable);
        // The progress chain is stopped before the bar is hidden, so progressRunnable cannot
        // re-post itself and move a hidden bar. The null check covers a layout that has no bar.
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onContentImpression(String impressionContentNums) {
        Log.d("LazyFragment_ZixunItem", "onContentImpression: " + "impressionContentNums = " + impressionContentNums);
        // 加载成功
        fragment.handler.removeCallbacks(fragment.progressRunnable);
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onContentClick() {
        Log.d("LazyFragment_ZixunItem", "onContentClick: ");
        fragment.clickPending = false;
        fragment.jumped = false;
        // Resets both flags and arms timeoutRunnable. If no "jump" status arrives within 3000 ms,
        // the runnable posts a report with a timestamp id and sets clickPending.
        fragment.handler.postDelayed(fragment.timeoutRunnable, 3000L); // 3秒内没返回表示跳转了
    }

    @Override
    public void onLpContentStatus(Map<String, Object> customEventStatus) {
        Log.d("LazyFragment_ZixunItem", "onLpContentStatus");

        // A null map is ignored entirely. Each value is logged only when it has the expected type,
        // so missing or differently typed keys are skipped.
        if (customEventStatus != null) {
            Object type = customEventStatus.get("type");
            Object contentId = customEventStatus.get("contentId");
            Object act = customEventStatus.get("act");
            Object vduration = customEventStatus.get("vduration");
            Object vprogress = customEventStatus.get("vprogress");
            Object webContentH = customEventStatus.get("webContentH");
            Object webScroolY = customEventStatus.get("webScroolY");
            StringBuilder stringBuilder = new StringBuilder();

            if (type instanceof String) {
                stringBuilder.append("type = ").append(type);
            }
            if (contentId instanceof String) {
                stringBuilder.append(",contentId = ").append(contentId);
            }
            if (act instanceof String) {
                stringBuilder.append(",act =  ").append(act);
                // A "jump" act, matched case-insensitively, reports the real content id only while
                // the timeout has not fired. Once clickPending is true, the timed-out report has
                // already gone out and this one is dropped.
                if (((String) act).equalsIgnoreCase("jump")) {
                    // 落地页跳转时上报内容id
                    if (!fragment.clickPending) {
                        fragment.handler.removeCallbacks(fragment.timeoutRunnable);
                        // Removing the callback stops the queued timeout. Setting jumped also
                        // makes timeoutRunnable skip its report if it still runs, so the two paths
                        // do not both report the same click.
                        fragment.jumped = true;
                        EventBus.getDefault().post(new ToggleBean(true, (String) contentId));
                    }
                }
                if (((String) act).equalsIgnoreCase("scroll")) {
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
            Log.d("LazyFragment_ZixunItem", "onLpCustomEventCallBack: " + stringBuilder.toString());
        }
    }
    public ZixunAdStatusListener(ZixunItemFragment fragment) {
        this.fragment = fragment;
    }
}
