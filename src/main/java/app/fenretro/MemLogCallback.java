/*
 * Handles the result of the member log request. On success the returned list is kept in memLogs
 * and bound to memLogList; the adapter is created on the first response and refreshed with
 * notifyDataSetChanged after that. Unsuccessful results and errors are only logged.
 */
package app.fenretro;

import android.util.Log;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.fenretro.FenretroIndexActivity;

import java.util.ArrayList;

import app.ads.ui.LoadingActivityBase.LoadingObserver;
import app.data.Logger2;

public class MemLogCallback extends LoadingObserver {

    public final FenretroIndexActivity activity;

    @Override
    public void onSuccess(Object t) {
        BaseResultBean r = (BaseResultBean) t;
        if (r.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "getMemLog 成功");
            activity.memLogs = (ArrayList) r.getData();
            if (activity.memLogAdapter == null) {
                // Unlike the cash log adapter, this adapter is built from the list alone, without
                // the activity.
                activity.memLogAdapter = new FenretroIndexActivity.MemLogAdapter(activity.memLogs);
                activity.binding.memLogList.setAdapter(activity.memLogAdapter);
            } else {
                activity.memLogAdapter.items = activity.memLogs;
                activity.memLogAdapter.notifyDataSetChanged();
            }
        } else {
            Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "getMemLog 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "getMemLog 失败");
    }

    public MemLogCallback(FenretroIndexActivity activity, boolean b) {
        // The activity is the enclosing instance that the inner LoadingObserver class requires.
        activity.super(b);
        this.activity = activity;
    }
}
