/*
 * Runs the lottery wheel task. onCreate loads the wheel through getZpIndex into ZpDataCallback and
 * starts a native ad. A confirmed pre-video dialog plays the reward video of its scene, and the
 * video's reward callback claims the award with its eCPM. Two events then race: the video closing
 * and the award reply arriving. Each sets its half of the shared state (adClosed, rewardLogid) and
 * calls showAward, which acts only once both are in, so the reward screen opens once whichever
 * event comes last.
 */
package com.xq.qyad.ui.selvelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.ads.ui.BaseAdActivity;
import app.binding.ZpAdBinding;
import app.data.AppState;
import app.data.Logger2;
import app.data.ToastUtils;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.selvelio.ZpCloseClickListener;
import app.selvelio.ZpDataCallback;
import app.selvelio.ZpStartAnimClickListener;
import app.support.window.statusbar.StatusBarUtils;

import com.anythink.core.api.ATAdInfo;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.bean.dt.MSelvelioData;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.dialog.RewardBeforeDialogActivity;
import com.xy.ldzjjs.R;

/**
 * Lottery wheel task: the start button spins the wheel and draws (ZpQuestionAnimListener); a won
 * draw asks before its reward video, and the video's eCPM claims the award for the task.
 */
public class ZpAdActivity extends BaseAdActivity {

    public ZpAdBinding binding;

    public long taskId;

    /** The last draw's reply. */
    public MSelvelioData selvelioData;

    /** The award of the last reward video; cleared before each draw. */
    public BaseResultBean<MAdSuccess> rewardLogid;

    /** The scene of the draw whose video plays. */
    public int rewardScene = 1;

    /** The reward video closed before its award came back; the award shows when it arrives. */
    public boolean adClosed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ZpAdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusBar(this);
        // Without the extra the task id is 0, and that 0 is what the award claim then sends.
        taskId = getIntent().getLongExtra("task_id", 0);
        binding.closeIcon.setOnClickListener(new ZpCloseClickListener(this));
        binding.startButton.setOnClickListener(new ZpStartAnimClickListener(this));
        nativeAdView = binding.adView;
        nativeAdContainer = binding.adView.findViewById(R.id.self_render_view);
        initNativeAd(1);

        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                service.getZpIndex(getRequestBody(new BaseBean())), new ZpDataCallback(this));
    }

    /** Asks before the draw's reward video; on confirm the video of that scene plays. */
    public void startBeforeDialog(Activity activity, String title, int scene) {
        RewardBeforeDialogActivity.start(activity, title, null, null, scene);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pre-video dialog that returns a result intent plays a video; a cancel
        // leaves the wheel as it is.
        if (requestCode == RewardBeforeDialogActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            rewardScene = data.getIntExtra("scene", 1);
            // Reset so that a close left over from an earlier video cannot make showAward fire for
            // this one.
            adClosed = false;
            showRewardVideo(rewardScene);
        }
    }

    /** The video earned its reward: claims the wheel's award with its eCPM. */
    @Override
    public void logAdInfo(ATAdInfo atAdInfo) {
        super.logAdInfo(atAdInfo);
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                service.awardZpAd(getRequestBody(new CTaskBean(taskId, String.valueOf(atAdInfo.getEcpm())))),
                new AwardObserver());
    }

    @Override
    public void onAdClosed() {
        // The video may close before or after the award reply arrives; showAward waits for the
        // other half.
        adClosed = true;
        showAward();
    }

    /** Shows the award once both the video has closed and its award has come back. */
    public void showAward() {
        // Example: if the video closes first, adClosed is true and rewardLogid is null, so this
        // returns; the reply later sets rewardLogid, and that second call shows the award.
        if (!adClosed || rewardLogid == null) {
            return;
        }
        BaseResultBean<MAdSuccess> result = rewardLogid;
        // Cleared before showing, so a later call from either event cannot open the reward screen
        // twice.
        rewardLogid = null;
        if (result.doesSuccess()) {
            Intent intent = new Intent();
            intent.setClass(this, RewardAdFullActivity.class);
            intent.putExtra("coin", String.valueOf(result.getData().getAmount()));
            intent.putExtra("txq", String.valueOf(result.getData().getTxq_num()));
            intent.putExtra("scene", rewardScene);
            startActivityForResult(intent, REQUEST_REWARD);
        } else {
            // A refused claim shows the server's message instead of a reward screen.
            ToastUtils.showShort(result.getMsg());
        }
    }

    /** Reply of the wheel's video award. */
    public class AwardObserver extends LoadingObserver<BaseResultBean<MAdSuccess>> {

        public AwardObserver() {
            super(false);
        }

        @Override
        public void onSuccess(BaseResultBean<MAdSuccess> result) {
            Logger2.log(Log.VERBOSE, "ZpActivity", "awardZpAd " + (result.doesSuccess() ? "成功" : "失败"));
            if (result.doesSuccess()) {
                // The local totals grow only on success, and before showAward, so screens that
                // read AppState see the new coins and vouchers.
                AppState.getInstance().addTodayReward(result.getData().getAmount());
                AppState.getInstance().addVouchers(result.getData().getTxq_num());
            }
            rewardLogid = result;
            showAward();
        }

        @Override
        public void onError(Throwable throwable) {
            // On failure rewardLogid stays null, so showAward never opens a reward screen for this
            // video; only the toast tells the user.
            super.onError(throwable);
            Logger2.log(Log.VERBOSE, "ZpActivity", "awardZpAd 失败");
            ToastUtils.showShort("领取奖励失败，请稍后重试");
        }
    }
}
