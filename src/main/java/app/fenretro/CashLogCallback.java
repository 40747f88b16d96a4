/*
 * Handles the result of the cash log request. On a successful response it stores the returned list
 * on the activity and binds it to cashLogList, creating the adapter the first time and reusing it
 * afterwards. Unsuccessful results and errors are only logged.
 */
package app.fenretro;

import android.util.Log;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

import java.util.ArrayList;

import app.ads.ui.LoadingActivityBase.LoadingObserver;
import app.data.Logger2;

public class CashLogCallback extends LoadingObserver {

    public final FenretroIndexActivity activity;

    @Override
    public void onSuccess(Object t) {
        BaseResultBean r = (BaseResultBean) t;
        if (r.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "getCashLog 成功");
            activity.cashLogs = (ArrayList) r.getData();
            // The adapter is built once. Later responses swap in the new items and call
            // notifyDataSetChanged, so the list refreshes in place.
            if (activity.cashLogAdapter == null) {
                activity.cashLogAdapter = new FenretroIndexActivity.CashLogAdapter(activity.cashLogs, activity);
                activity.binding.cashLogList.setAdapter(activity.cashLogAdapter);
            } else {
                activity.cashLogAdapter.items = activity.cashLogs;
                activity.cashLogAdapter.notifyDataSetChanged();
            }
        } else {
            Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "getCashLog 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "getCashLog 失败");
    }

    public CashLogCallback(FenretroIndexActivity activity, boolean b) {
        // Qualified super call: LoadingObserver is an inner class, and the activity serves as its
        // enclosing instance.
        activity.super(b);
        this.activity = activity;
    }
}
