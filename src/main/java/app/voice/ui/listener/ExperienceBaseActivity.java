package app.voice.ui.listener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.ad.request.AdLoader;
import app.base.BaseActivity;
import app.net.ApiCallback;
import app.net.ApiException;
import app.net.SimpleApiCallback;
import app.network2.AdRepository;
import app.util.ActivityStackManager;
import app.util.AdDownloader;
import app.util.AppUtils;
import app.voice.dialog.ExperienceGuideDialog;
import app.voice.dialog.ExperienceRewardDialog;
import app.voice.dialog.LoadingDialog;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardExperienceGuideMaterial;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the experience-task pages: the user tries the advertised app for some seconds to earn
 * the reward. It opens the app (or gets it downloaded), tells the server that the experience
 * started, reminds the user once the time is reached, checks with the server when he comes back,
 * and then grants the reward or shows how much time is left.
 */
public abstract class ExperienceBaseActivity extends BaseActivity {

    /** Request code of the guide page; it answers 274 when the user should go on to the app. */
    public static final int REQUEST_EXPERIENCE_GUIDE = 273;

    /**
     * adData and adDetail are the same object, both set in initExperience.
     */
    public IAdData adData;
    public SingleAdDetailResult adDetail;
    /** The reward of the experience task. */
    public AdReward rewardInfo;
    public ExperienceAdvertPageInfo experienceInfo;
    /** Seconds of the task still to be spent in the app. */
    public int surplusNeedSeconds;
    /** Set while the user has been sent to the app; coming back triggers the check. */
    public boolean experiencing;
    public boolean guideShown;
    public AdDownloader downloader;
    public ExperienceGuideDialog guideDialog;
    /**
     * The handler uses the main looper, so reminders run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable notifyTask;

    /** The reward for the experience: the second price tier when the loader priced one, else the first. */
    public static AdReward experienceReward(Map<Float, AdReward> rewardMap, float icpmTwo, float icpmOne) {
        // The map is keyed by Float, so a price must match exactly. The result is never null: when
        // neither tier is present the reward is 0.
        AdReward reward = rewardMap != null ? rewardMap.get(icpmTwo) : null;
        if (reward == null && rewardMap != null) {
            reward = rewardMap.get(icpmOne);
        }
        return reward != null ? reward : new AdReward(0f);
    }

    /** Takes the ad of this page; subclasses call it in onCreate before loadExperience. */
    public void initExperience(SingleAdDetailResult detail) {
        adDetail = detail;
        adData = detail;
        // This must run before loadExperience and startExperience, which read adData, rewardInfo
        // and downloader.
        rewardInfo = experienceReward(detail.rewardMap, detail.icpmTwo, detail.icpmOne);
        downloader = AdDownloader.getInstance(this, detail.adId, detail.logId, detail.packageName);
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
    }

    /** Fetches the task's texts and times; the page binds them in onExperienceLoaded. */
    public void loadExperience() {
        showLoading();
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        repository.fetchAdvertPage(adData.getTagId(), rewardInfo.getRewardInfo(), adDetail.readingNoReward)
                .enqueue(new ApiCallback<ExperienceAdvertPageInfo>() {
                    @Override
                    public void onSuccess(ExperienceAdvertPageInfo info) {
                        dismissLoading();
                        experienceInfo = info;
                        // The info and remaining seconds are stored before onExperienceLoaded, so
                        // the subclass sees them.
                        surplusNeedSeconds = info.getSurplusNeedSeconds();
                        onExperienceLoaded(info);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();
                        AppUtils.showToastMessage(e.message, false);
                        // A failed fetch shows the message and then closes the whole ad.
                        ActivityStackManager.Holder.INSTANCE.closeAd();
                    }
                });
        // The view report is sent alongside the fetch, whatever the fetch's outcome, and its
        // answer is ignored.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tagId", adData.getTagId());
        repository.adService.experienceViewReport(repository.buildParams(params)).enqueue(new SimpleApiCallback<Boolean>());
    }

    public abstract void onExperienceLoaded(ExperienceAdvertPageInfo info);

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // This avoids a second show and showing on a page that is finishing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    /** The page's main button: the guide page first (once, when the task has one), then the app. */
    public void performAction() {
        List<MultipleRewardExperienceGuideMaterial> materials = experienceInfo != null ? experienceInfo.getGuideMaterials() : null;
        // guideShown is set before the guide opens, so the guide appears once per page. Later taps
        // go straight to the app.
        if (!guideShown && materials != null && !materials.isEmpty()) {
            guideShown = true;
            SpeechVoiceMultipleRewardExperienceGuideActivity.start(this, materials,
                    experienceInfo.getExperienceGuide().getShowGuideDuration(), REQUEST_EXPERIENCE_GUIDE);
            return;
        }
        startExperience();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The guide page answers 274 when the user should go on. Any other result leaves the page
        // waiting for a tap.
        if (requestCode == REQUEST_EXPERIENCE_GUIDE && resultCode == 274) {
            startExperience();
        }
    }

    /**
     * Opens the app when it is installed and starts the experience; otherwise the downloader
     * installs or downloads it and the user comes back to start.
     */
    public void startExperience() {
        // Installation is read before the click is handled. The experience starts only when the
        // app was installed at the tap; after a download the user must tap again.
        boolean installed = downloader.isInstalled();
        downloader.handleDownloadClick(adDetail, false);
        if (!installed) {
            return;
        }
        // This is set before the user leaves, so onResume on his return runs the check.
        experiencing = true;
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("tagId", adData.getTagId());
        params.put("logId", adDetail.logId);
        // The start report's answer is ignored.
        repository.adService.experienceStart(repository.buildParams(params)).enqueue(new SimpleApiCallback<Object>());
        scheduleNotify();
    }

    /** Tells the user, while he is in the other app, when the task's time is reached. */
    public final void scheduleNotify() {
        // Only one reminder is pending at a time; starting again replaces the earlier one.
        if (notifyTask != null) {
            handler.removeCallbacks(notifyTask);
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "xlx_voice_experience";
        // Channels exist from API 26. Creating the channel again with the same id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, "体验任务", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The text shows the task's full seconds once the info is loaded, otherwise the remaining
        // seconds.
        Spanned text = Html.fromHtml(String.format("体验已满<font color='#FF295B'>%d</font>秒，返回领取%s",
                experienceInfo != null ? experienceInfo.getTaskNeedSeconds() : surplusNeedSeconds, rewardInfo.getRewardInfo()));
        // REORDER_TO_FRONT brings this existing page forward instead of opening a new one.
        Intent back = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, back,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.xlx_voice_voice_read_complete)
                .setContentTitle(adData.getAdName())
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        notifyTask = new ToastNotifyRunnable(this, text, manager, notification);
        // The reminder fires after the remaining seconds: 90 gives 90000 ms. A negative count
        // fires at once.
        handler.postDelayed(notifyTask, Math.max(surplusNeedSeconds, 0) * 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (experiencing) {
            // The flag is cleared first, so a later resume does not check again. The pending
            // reminder is dropped because the user is back.
            experiencing = false;
            if (notifyTask != null) {
                handler.removeCallbacks(notifyTask);
                notifyTask = null;
            }
            checkExperience();
        }
    }

    /** Asks the server whether the time in the app is enough; ExperienceCheckCallback answers. */
    public void checkExperience() {
        showLoading();
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("tagId", adData.getTagId());
        params.put("logId", adDetail.logId);
        repository.adService.experienceTaskSuccessCheck(repository.buildParams(params)).enqueue(new ExperienceCheckCallback(this));
    }

    /** Not done yet (or the check failed, with null): the task dialog shows what is left. */
    public void handleCheckResult(ExperienceCheckResult result) {
        // With a null result nothing is shown.
        if (result != null) {
            showGuideDialog();
        }
    }

    /** The task dialog: reward, time done and left; its button sends the user to the app again. */
    public void showGuideDialog() {
        if (experienceInfo == null || isFinishing()) {
            return;
        }
        // Any open task dialog is closed first, so only one is on screen.
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
        guideDialog = new ExperienceGuideDialog(this, false, "");
        // experienced is true once some time has counted: with a 60-second task and 45 seconds
        // left it is true; with 60 left it is false.
        guideDialog.experienced = surplusNeedSeconds < experienceInfo.getTaskNeedSeconds();
        guideDialog.bindData(experienceInfo, rewardInfo);
        guideDialog.remainSeconds = surplusNeedSeconds;
        guideDialog.updateCountdown(experienceInfo.getExperienceGuide().getButton(), surplusNeedSeconds);
        guideDialog.completeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before performAction, which may open the guide page or the app
                // again.
                dialog.dismiss();
                performAction();
            }
        };
        guideDialog.show();
    }

    /** The server counted the task done: the app grants the reward and the dialog says so. */
    public void rewardUser(int tipsSecond) {
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
        // The tier reported follows the same rule as experienceReward: the second tier when the
        // map holds icpmTwo.
        boolean secondTier = adDetail.rewardMap != null && adDetail.rewardMap.containsKey(adDetail.icpmTwo);
        LormeTecListener listener = AdLoader.InstanceHolder.INSTANCE.adListener;
        // Without an ad listener the reward is still shown but not reported to the host app.
        if (listener != null) {
            listener.onRewardVerify(adData.getTagId(), secondTier ? adDetail.icpmTwo : adDetail.icpmOne,
                    secondTier ? 2 : 1, adDetail.isMultipleReward());
        }
        ExperienceRewardDialog dialog = new ExperienceRewardDialog(this);
        dialog.setRewardInfo(rewardInfo);
        dialog.setDialogConfig(experienceInfo != null ? experienceInfo.getCompleteDialogConfig() : null, adData);
        dialog.show();
        // The countdown starts after the dialog is shown.
        dialog.startCountdown(tipsSecond);
    }

    @Override
    public void onDestroy() {
        if (notifyTask != null) {
            // The pending reminder is removed so it does not fire after the page is gone; it holds
            // a reference to this page.
            handler.removeCallbacks(notifyTask);
        }
        super.onDestroy();
    }
}
