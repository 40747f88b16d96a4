/*
 * Carries out one wheel request for ZpAdActivity. It clears rewardLogid, builds a signed request
 * map from a timestamp, makes a blocking GET, and once a response arrives calls initNativeAd(1).
 * It then parses the JSON into MSelvelioData stored on the activity. A status of 1 updates the
 * remaining-count text and opens the reward dialog, and any other status shows the server's
 * message. The spinner animation is cleared on every path, including network and parse failures.
 */
package app.selvelio;

import android.util.Log;
import android.view.animation.Animation;

import app.net.request.ApiRequest;
import app.data.Logger2;
import app.data.ToastUtils;
import app.util.AppUtils;

import com.xq.qyad.bean.dt.MSelvelioData;
import com.xq.qyad.ui.selvelio.ZpAdActivity;

import java.util.HashMap;

/**
 * The network fetch starts in onAnimationEnd, so it happens only after the spinner animation
 * completes; it runs on a background thread and the result is applied on the main thread.
 */
public class ZpQuestionAnimListener implements Animation.AnimationListener {
    public final ZpAdActivity activity;

    public ZpQuestionAnimListener(ZpAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        ZpAdActivity zpAdActivity = activity;
        // The timestamp is taken when the animation ends and passed to buildBaseRequest.
        String value = String.valueOf(System.currentTimeMillis());
        new Thread(() -> {
            String json;
            try {
                zpAdActivity.rewardLogid = null;
                HashMap<String, Object> b = new HashMap<>();
                b.put("b", ApiRequest.buildBaseRequest(value));
                // The sign is computed over the map after "b" has been put in, so buildSign sees
                // that entry.
                b.put("sign", ApiRequest.buildSign(b));
                json = ApiRequest.executeGet("https://game-api.example/Selvelio/getpan", b);
                Logger2.log(Log.WARN, "ZpActivity", json);
            } catch (Exception e) {
                Logger2.log(Log.VERBOSE, "ZpActivity", "getQuestion 失败 -> " + e.getMessage());
                // The worker thread cannot touch views, so the animation is cleared through
                // runOnUiThread. Returning here skips parsing.
                zpAdActivity.runOnUiThread(() -> zpAdActivity.binding.loadingIcon.clearAnimation());
                return;
            }
            zpAdActivity.runOnUiThread(() -> {
                try {
                    // initNativeAd(1) runs before parsing, so it is called for every response that
                    // arrives, whatever its status.
                    zpAdActivity.initNativeAd(1);
                    zpAdActivity.selvelioData = AppUtils.fromJson2(json, MSelvelioData.class);
                    // Only status 1 counts as a granted spin. The remaining count and the dialog
                    // are shown only in that case.
                    if (zpAdActivity.selvelioData.getStatus() == 1) {
                        Logger2.log(Log.VERBOSE, "ZpActivity", "getQuestion 成功");
                        zpAdActivity.binding.countText.setText("每日剩余次数：" + zpAdActivity.selvelioData.getCdnum() + "次");
                        zpAdActivity.startBeforeDialog(zpAdActivity, "转盘奖励", 1);
                        zpAdActivity.binding.loadingIcon.clearAnimation();
                    } else {
                        zpAdActivity.binding.loadingIcon.clearAnimation();
                        ToastUtils.showShort(zpAdActivity.selvelioData.getMsg());
                    }
                } catch (Exception e) {
                    Logger2.log(Log.VERBOSE, "ZpActivity", "getQuestion 失败 -> " + e.getMessage());
                    zpAdActivity.binding.loadingIcon.clearAnimation();
                }
            });
        }).start();
    }
}
