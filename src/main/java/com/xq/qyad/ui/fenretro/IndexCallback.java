/*
 * Handles the start-request response. On success it replaces indexBean, reruns refreshPage, shows
 * the amount in countText, rebuilds list1 from cashLogs when there are any, and reveals
 * footerLayout. On failure it only logs.
 */
package com.xq.qyad.ui.fenretro;

import android.util.Log;
import android.view.View;

import app.ads.ui.LoadingActivityBase;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.Fenretro.MFenretroIndexBean;

/**
 * Handles the startFenretro response; the observer is an inner class of LoadingActivityBase,
 * hence the qualified super call.
 */
public class IndexCallback extends LoadingActivityBase.LoadingObserver {
    public final FenretroIndexActivity activity;

    public IndexCallback(FenretroIndexActivity activity, boolean canCancel) {
        // canCancel goes unchanged to the loading observer.
        activity.super(canCancel);

        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {

        BaseResultBean data = (BaseResultBean) t;
        if (data.doesSuccess()) {
            // The cast expects getData to hold an MFenretroIndexBean; any other type throws
            // ClassCastException.
            activity.indexBean = (MFenretroIndexBean) data.getData();
            FenretroIndexActivity.refreshPage(activity);
            activity.binding.countText.setText(activity.formatMoney(activity.indexBean.getMoney()));

            // cash log

            if ((activity.cashLogs != null) && (activity.cashLogs.size() > 0)) {

                // When cashLogs is null or empty, list1 keeps its current adapter.
                FenretroIndexActivity.CashLogAdapter recordAdapter = new FenretroIndexActivity.CashLogAdapter(activity.cashLogs, activity);
                activity.binding.list1.setAdapter(recordAdapter);
            }
            activity.binding.footerLayout.setVisibility(View.VISIBLE);
        } else {
            Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "startFenretro 失败");
        }
    }

    @Override
    public void onError(Throwable t) {
        // The base observer's error handling runs before the failure is logged.
        super.onError(t);
        Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "startFenretro 失败");

    }
}
