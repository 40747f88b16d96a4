/*
 * Runs the new user's award dialog, whose four views get their clicks from separate listener
 * classes. doDoubleReward is the one request path, and logAdInfo calls it with the watched video's
 * eCPM. On success AppState's totals grow, RewardAdFullActivity opens with the amounts and scene
 * 25, and this dialog finishes. On failure the server's message is toasted and the dialog stays
 * open.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.ui.BaseAdActivity;
import app.data.AppState;
import app.data.Logger2;
import app.data.ToastUtils;
import app.dialog.click.LoginCloseListener;
import app.dialog.click.LoginDismissListener;
import app.dialog.click.LoginRewardListener;
import app.dialog.click.LoginSubmitListener;
import app.net2.ApiService;
import app.net2.RetrofitClient;

import com.anythink.core.api.ATAdInfo;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.bean.task.MXinshowAward;
import com.xy.ldzjjs.R;

/**
 * New user's award dialog, opened from the home page for a user whose login data carries the
 * award flag: take the award as it is, or watch a reward video (scene 25) to take it doubled.
 */
public class LoginDialogActivity extends BaseAdActivity {

    public static final String TAG = "LoginDialogActivity";
    /** Ad scene of the double-award video. */
    public static final int SCENE = 25;

    public View bg;
    public ImageView close;
    public TextView reward;
    public TextView submit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_dialog);
        // Touching outside does not close the dialog. Only the bg and close listeners decide that.
        setFinishOnTouchOutside(false);
        bg = findViewById(R.id.bg);
        close = findViewById(R.id.close);
        reward = findViewById(R.id.reward);
        submit = findViewById(R.id.submit);
        bg.setOnClickListener(new LoginDismissListener(this));
        close.setOnClickListener(new LoginCloseListener(this));
        reward.setOnClickListener(new LoginRewardListener(this));
        submit.setOnClickListener(new LoginSubmitListener(this));
    }

    /** The video was watched: the award is asked for with the ad's eCPM, which doubles it. */
    @Override
    public void logAdInfo(ATAdInfo atAdInfo) {
        super.logAdInfo(atAdInfo);
        // The eCPM is passed as text. For example, 12.5 becomes "12.5".
        doDoubleReward(String.valueOf(atAdInfo.getEcpm()));
    }

    /**
     * Asks for the new user's award; ecpm "0" means no video was watched. On success the amounts
     * go to today's totals and the reward screen shows them.
     */
    public void doDoubleReward(String ecpm) {
        Logger2.log(Log.VERBOSE, TAG, "doDoubleReward ecpm = " + ecpm);
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                service.sendXinshowAward(getRequestBody(new CTaskSceneBean(SCENE, ecpm))),
                new LoadingObserver<BaseResultBean<MXinshowAward>>() {
                    @Override
                    public void onSuccess(BaseResultBean<MXinshowAward> result) {
                        if (!result.doesSuccess()) {
                            Logger2.log(Log.VERBOSE, TAG, "sendXinshowAward 失败");
                            ToastUtils.showShort(result.getMsg());
                            return;
                        }
                        Logger2.log(Log.VERBOSE, TAG, "sendXinshowAward 成功");
                        MXinshowAward award = result.getData();
                        // The local totals are raised at once, so today's figures include the
                        // award without another request.
                        AppState.getInstance().addTodayReward(award.getAmount());
                        AppState.getInstance().addVouchers(award.getTxq_num());
                        Intent intent = new Intent();
                        intent.setClass(LoginDialogActivity.this, RewardAdFullActivity.class);
                        intent.putExtra("coin", String.valueOf(award.getAmount()));
                        intent.putExtra("txq", String.valueOf(award.getTxq_num()));
                        intent.putExtra("scene", SCENE);
                        startActivity(intent);
                        // Finishing after starting the reward screen means Back from that screen
                        // does not return to this dialog.
                        finish();
                    }
                });
    }
}
