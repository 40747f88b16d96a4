package com.xq.qyad.ui.tixian;

import android.content.Intent;
import android.os.Bundle;

import com.anythink.core.api.ATAdInfo;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.bean.task.CAdreportError;
import com.xq.qyad.bean.task.CAdreportReward;
import com.xq.qyad.bean.task.MAdDoubleSuccess;
import com.xy.ldzjjs.R;

import app.ads.ui.BaseAdActivity;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.support.window.statusbar.StatusBarUtils;
import app.tixian.AdReportErrorCallback;
import app.tixian.AdReportShowCallback;
import app.tixian.TixianDoubleCallback;
import app.tixian.TixianFragment;

/**
 * Withdrawal screen: holds the withdrawal page (with its back button) and, after a withdrawal, plays
 * the reward video that doubles today's award when the success screen asks for it.
 */
public class TixianActivity extends BaseAdActivity {

    /** Request code of the withdrawal success screen; RESULT_OK from it asks for the double award. */
    public static final int REQUEST_TX_SUCCESS = 10089;
    /** Scene of the withdrawal page's ads. */
    public static final int SCENE = 19;

    public TixianFragment fragment;
    /** The last double award paid. */
    public MAdDoubleSuccess doubleSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        StatusBarUtils.setStatusBar(this);
        fragment = new TixianFragment();
        Bundle args = new Bundle();
        // Asks the fragment to show its back button, since here it fills a screen of its own.
        args.putBoolean("needBack", true);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.tixian_container, fragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the success screen plays the double-award video; a cancel or back
        // press does nothing.
        if (requestCode == REQUEST_TX_SUCCESS && resultCode == RESULT_OK) {
            tryShowRewardVideo(SCENE, false);
        }
    }

    /** The double-award video was watched: report it and ask for the double award. */
    @Override
    public void logAdInfo(ATAdInfo atAdInfo) {
        super.logAdInfo(atAdInfo);
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        // The watch is reported as kind 1 and the click as kind 2, both under SCENE; the report
        // and the award request go out together and neither waits on the other.
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                service.reportAdData(getRequestBody(new CAdreportReward(SCENE, 1))), new AdReportShowCallback(this));
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                service.awardDouble(getRequestBody(new CTaskSceneBean(SCENE, String.valueOf(atAdInfo.getEcpm())))),
                new TixianDoubleCallback(this, false));
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        super.onRewardedVideoAdPlayClicked(atAdInfo);
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                service.reportAdData(getRequestBody(new CAdreportReward(SCENE, 2))), new AdReportShowCallback(this));
    }

    @Override
    public void onRewardVideoFailed(int type, String code, String msg) {
        super.onRewardVideoFailed(type, code, msg);
        // A failed video is reported with its code, type and message; no double award is asked.
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                service.sendAdReportError(getRequestBody(new CAdreportError(code, type, msg))),
                new AdReportErrorCallback(this, false));
    }
}
