/*
 * Handles a tap in the Laxin dialog. Once the time from startTime to resumeTime reaches
 * requiredDuration, it posts the award request for the target app and passes the response to
 * LaxinCallback. Otherwise it launches the target app again.
 */
package app.dialog.click;

import android.util.Log;
import android.view.View;

import app.data.Logger2;
import app.net2.ApiService;
import app.net2.RetrofitClient;

import com.xq.qyad.bean.dt.MLXBean;
import com.xq.qyad.ui.dialog.LaxinDialogActivity;

public final class LaxinSendListener implements View.OnClickListener {
    public final LaxinDialogActivity activity;
    public LaxinSendListener(LaxinDialogActivity activity) { this.activity = activity; }
    @Override public final void onClick(View v) {
        Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "sendToServer === ");
        // Example: a startTime of 1000 and a resumeTime of 6000 give 5000, which passes a
        // requiredDuration of 5000 because the check is inclusive.
        if (activity.resumeTime - activity.startTime >= activity.requiredDuration) {
            ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            RetrofitClient.InstanceHolder.instance.subscribeObservable(service.sendLxAward(activity.getRequestBody(new MLXBean(activity.logId, activity.appLabel, activity.targetPackage))), new LaxinCallback(activity));
        } else {
            activity.launchTargetApp();
        }
    }
}
