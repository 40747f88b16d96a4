/*
 * Runs a reward landing page for a read task, driven by the ad detail passed in the launch intent.
 * On creation it resolves a cached reward and plays an entry sequence: a reward dialog, a
 * fly-to-header animation, a count-up, then the centre card slides in. When the guide returns an
 * OK result, state moves to 1 and uploadReadStart reports a read start; on success it sets
 * readStarted and opens the read URL. Each restart calls checkReadResult, which verifies the read
 * with the server, notifies the SDK listener, and refreshes the requirement text.
 * startExperienceState, guideRequested, readStarted and rewardVerified together decide when these
 * requests may be sent.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.webbridge.RewardCache;
import app.voice.dialog.RewardDialog;
import app.voice.dialog.TaskCompleteDialog;
import app.voice.dialog.GiveUpRewardDialog;
import app.voice.ui.listener.ReadPaperLandingClick;
import app.voice.ui.listener.ReadPaperAnimListener;
import app.voice.ui.listener.PaperLandingRetainClickListener;
import app.voice.ui.listener.ReadPaperGuideClickListener2;
import app.ad.request.AdLoader;
import app.util.FormatUtils;
import app.voice.data.ContentAdapter;
import app.ui.decoration.GridSpaceDecoration;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.net.ApiCallback;
import app.net.SimpleApiCallback;
import app.base.BaseActivity;
import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertRead;
import com.meltara.speech.voicereadsdk.bean.resp.ReadCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.resp.UploadReadStartResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownCloseImg;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpeechVoiceReadPaperLandingActivity extends BaseActivity {

    public RecyclerView requireList;
    public TextView guideText;
    public XzVoiceRoundImageView iconImage;
    public TextView adNameText;
    public TextView rewardText;
    public View centerCard;
    public TextView conditionTitleText;
    public TextView conditionText;
    public TextView goReadText;
    public XlxVoiceRewardView rewardView;
    public ImageView goReadGuideImage;
    /**
     * Dismissed and cleared by checkReadResult just before a check request is sent.
     */
    public GiveUpRewardDialog tipDialog;
    public CountDownCloseImg closeImage;
    public ImageView rewardObtainTagImage;
    /**
     * 记录是否已上报开始阅读
     */
    public boolean readStarted = false;
    public boolean pendingOpen = false;
    /**
     * True once uploadReadStart has run in the current round; checkReadResult and onActivityResult
     * reset it so another start can be reported.
     */
    public boolean guideRequested = false;

    /**
     * Bound to the main looper; used for the delayed dismissal of the entry reward dialog.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public SingleAdDetailResult adDetail;
    public AdReward adReward;
    public String rewardName;
    /**
     * Last total read count the server returned. It is sent with each check, and a new total that
     * differs from it triggers failure feedback.
     */
    public int historyReadTimes = 0;

    public static final int DEFAULT_STATE = 0;

    /**
     * 用户开始体验状态
     * 0：默认状态
     * 1：用户已确认开始体验
     * 2：已进入体验阶段
     */
    public int startExperienceState = DEFAULT_STATE;

    /**
     * 是否已经回调过激励验证成功
     */
    public boolean rewardVerified = false;
    public boolean rewardDialogShown = false;
    /**
     * 是否已经展示过完成阅读弹窗
     */
    public boolean completeDialogShown = false;

    // 供外部监听器更新页面状态
    public static boolean setPendingOpen(SpeechVoiceReadPaperLandingActivity activity, boolean value) {
        // Each of these setters returns the value it stored, so a caller can use the assignment
        // inside an expression.
        activity.pendingOpen = value;
        return value;
    }

    public static boolean setRewardDialogShown(SpeechVoiceReadPaperLandingActivity activity, boolean value) {
        activity.rewardDialogShown = value;
        return value;
    }

    public static boolean setReadStarted(SpeechVoiceReadPaperLandingActivity activity, boolean value) {
        activity.readStarted = value;
        return value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_read_paper_landing);
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);

        // Every step below dereferences adDetail, so the launcher must supply this extra.
        adDetail = getIntent().getParcelableExtra("data");

        // Restores the state and reward cache written by onSaveInstanceState under the same keys;
        // the key strings must stay in sync.
        if (savedInstanceState != null) {
            startExperienceState = savedInstanceState.getInt("STATE_START_EXPERIENCE", DEFAULT_STATE);
            RewardCache.restoreRewards(savedInstanceState);
        }

        requireList = findViewById(R.id.xlx_voice_rv_require);
        ImageView backIcon = findViewById(R.id.xlx_voice_iv_back);
        guideText = findViewById(R.id.xlx_voice_tv_guide);
        iconImage = findViewById(R.id.xlx_voice_iv_icon);
        adNameText = findViewById(R.id.xlx_voice_tv_ad_name);
        rewardText = findViewById(R.id.xlx_voice_tv_reward);
        centerCard = findViewById(R.id.xlx_voice_cl_center_card);
        conditionTitleText = findViewById(R.id.xlx_voice_condition_title);
        conditionText = findViewById(R.id.xlx_voice_tv_condition);
        goReadText = findViewById(R.id.xlx_voice_go_read);
        rewardView = findViewById(R.id.xlx_voice_reward_view);
        goReadGuideImage = findViewById(R.id.xlx_voice_iv_go_read_click_guide);
        closeImage = findViewById(R.id.xlx_voice_icon_back);
        rewardObtainTagImage = findViewById(R.id.xlx_voice_iv_reward_obtain_tag);

        // 复用缓存奖励
        adReward = RewardCache.getReward(
                adDetail.rewardMap,
                adDetail.rewardConfig,
                adDetail.icpmOne,
                1,
                adDetail.isMultipleReward()
        );
        // setRewardText reads rewardName, so it has to be set before showRewardDialog calls
        // setRewardText("0").
        rewardName = adReward.getRewardName();

        // Starts the entry chain: the dialog shows, after 2000 ms the reward flies to rewardText,
        // and when that animation ends playRewardAnimation counts up.
        showRewardDialog(rewardText, adReward);

        // Reports a page view with a fixed type "9" and landing_type 0 plus the advert type,
        // followed by a separate read_paper_view event.
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", "9");
        data.put("landing_type", 0);
        data.put("advertType", adDetail.advertType);
        ReportRepository.reportWithData("landing_page_view", data);
        ReportRepository.reportSimple("read_paper_view");

        if (adDetail != null) {
            AdLogger.requestDetail(adDetail.logId, new SimpleApiCallback<>());
        }

        final String iconUrl = adDetail.iconUrl;
        final XzVoiceRoundImageView icon = iconImage;
        AdLogger.getImageLoader().loadImage(this, iconUrl, icon);
        adNameText.setText(adDetail.adTitle);
        conditionTitleText.setText(adDetail.advertRead.getRequireTitle());
        goReadText.setText(adDetail.advertRead.getRequireButton());

        // highlightKeywords can throw on bad highlight data; the catch falls back to the unstyled
        // requirement text.
        try {
            CharSequence text = AppUtils.highlightKeywords(
                    adDetail.advertRead.getRequireContent(),
                    adDetail.advertRead.getRequireContentHighlights(),
                    "#FFFF1717",
                    this.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_18)
            );
            conditionText.setText(text);
        } catch (Throwable ignored) {
            conditionText.setText(adDetail.advertRead.getRequireContent());
        }

        // 展示倒计时
        int closeCountdown = adDetail.delaySecondClose;

        closeImage.setCountdown(closeCountdown, true, false, "");

        // The first row is the rule title, followed by each rule, so three rules give four rows.
        ArrayList<String> requireDataList = new ArrayList<>();
        requireDataList.add(adDetail.advertRead.getRuleTitle());
        requireDataList.addAll(adDetail.advertRead.getRules());

        ContentAdapter requireAdapter = new ContentAdapter(requireDataList);
        requireList.setLayoutManager(new LinearLayoutManager(this));
        requireList.addItemDecoration(new GridSpaceDecoration(0,
                AdLogger.dpToPx(18F),
                0,
                AdLogger.dpToPx(18F),
                0,
                AdLogger.dpToPx(25F)));
        requireList.setAdapter(requireAdapter);

        int strategyType = adDetail.advertRead.getStrategyType();
        List<String> strategies = adDetail.advertRead.getStrategies();
        // For strategy type 3 only the first URL is prepared in a video player, so strategies must
        // not be empty; otherwise each URL is loaded through the image loader with no target view.
        if (strategyType == 3) {
            IVideoPlayer player = VideoPlayerFactory.create(this);
            player.setMediaUrl(strategies.get(0));
            player.prepare();

        } else {
            for (String url : strategies) {
                AdLogger.getImageLoader().loadImage(this, url);
            }
        }

        // 响应关闭按钮点击
        closeImage.setOnClickListener(new PaperLandingRetainClickListener(this));

        guideText.setOnClickListener(new ReadPaperGuideClickListener2(this));

        goReadText.setOnClickListener(new ReadPaperLandingClick(this));

        // On a fresh launch readStarted is false, so this call sends nothing.
        checkReadResult();
    }

    /**
     * 展示带着激励的弹窗，并返回引用
     * 2秒后启动移动动画，并隐藏弹窗
     * @param rewardIconTarget 奖励文案，作为奖励移动动画的终点
     * @param adReward 奖励信息
     */
    public final RewardDialog showRewardDialog(TextView rewardIconTarget, AdReward adReward) {
        // The header shows "+0" plus the reward name until the count-up replaces it.
        setRewardText("0");

        goReadGuideImage.setVisibility(View.GONE);

        final RewardDialog rewardDialog = new RewardDialog(this);
        rewardDialog.titleIcon.setImageResource(R.drawable.xlx_voice_landing_read_reward_title);
        rewardDialog.rewardName.setText(adReward.getRewardInfo());

        // When the fly animation on rewardView ends, the count-up starts; this links the dialog
        // step to the card slide-in.
        rewardView.setAnimatorListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playRewardAnimation();
            }
        });
        // 2秒后奖励飞向奖励文案
        handler.postDelayed(() -> dismissRewardDialog(rewardDialog, rewardIconTarget), 2000);

        rewardDialog.show();
        return rewardDialog;
    }

    /**
     * 设置奖励文案
     */
    public final void setRewardText(String rewardValue) {
        // For example, a value of "12" with a reward name of "coins" gives "+12coins", with no
        // space inserted.
        String strReward = "+" + rewardValue + rewardName;
        rewardText.setText(strReward);
    }

    /**
     * 消失掉入场弹窗，返回至奖励终点图标
     */
    private void dismissRewardDialog(
            RewardDialog dialog, TextView rewardTarget) {
        // The fly animation starts from the dialog's icon, and the dialog is dismissed at once
        // while the animation runs on rewardView.
        rewardView.flyToView(dialog.rewardIcon, rewardTarget);
        dialog.dismiss();
    }

    public final void checkReadResult() {
        // Runs only after a start report has succeeded and until the reward is verified, for
        // example when the user comes back from the reading app.
        if (readStarted && !rewardVerified) {
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
                tipDialog = null;
            }

            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            HashMap<String, Object> params = new HashMap<>();
            params.put("logId", adDetail.logId);
            params.put("historyReadTimes", historyReadTimes);
            // The request carries the logId and the previously seen total; everything below
            // happens in the callback.
            repository.adService.readSuccessCheck(repository.buildParams(params)).enqueue(
                    new ApiCallback<ReadCheckResult>() {
                        @Override
                        public void onSuccess(ReadCheckResult result) {
                            // Copies the server's latest texts into advertRead; the guide page
                            // opened below receives this same object.
                            adDetail.advertRead.setRequireContent(result.getRequireContent());
                            adDetail.advertRead.setRequireContentHighlights(result.getRequireContentHighlights());
                            adDetail.advertRead.setRequireButton(result.getRequireButton());
                            adDetail.advertRead.setStrategyButton(result.getStrategyButton());
                            adDetail.advertRead.setRetentionTip(result.getRetentionTip());
                            adDetail.advertRead.setRetentionTipHighlights(result.getRetentionTipHighlights());
                            adDetail.advertRead.setRetentionButton(result.getRetentionButton());

                            if (result.isResult()) {
                                rewardObtainTagImage.setVisibility(View.INVISIBLE);
                                // 回调激励
                                LormeTecListener listener = AdLoader.InstanceHolder.INSTANCE.adListener;
                                // rewardVerified is set only when a listener exists; without one,
                                // later restarts keep sending checks.
                                if (listener != null) {
                                    rewardVerified = true;
                                    listener.onRewardVerify(adDetail.openLogId + "", adDetail.icpmOne, 1, adDetail.isMultipleReward());
                                }
                                ReportRepository.reportSimple("read_paper_complete_monitor");

                                // 首次达标时弹出完成阅读弹窗
                                if (!completeDialogShown) {
                                    // Set before the dialog is shown so that repeated successful
                                    // checks, possible when no listener is registered, show it
                                    // only once.
                                    completeDialogShown = true;
                                    TaskCompleteDialog dialog = new TaskCompleteDialog(SpeechVoiceReadPaperLandingActivity.this);
                                    dialog.rewardText.setText(adReward.getRewardInfo());
                                    dialog.titleText.setText("恭喜完成阅读");
                                    dialog.dialogTitleText.setText("获得阅读奖励");
                                    dialog.show();
                                    dialog.startCountdown(result.getTipsSecond());
                                }
                            } else {
                                // Failure feedback appears only right after the user confirmed
                                // through the guide (state 1) or when the server total changed.
                                // For example, a stored total of 2, a server total of 2 and state
                                // 2 stay silent.
                                if (startExperienceState == 1 || historyReadTimes != result.getTotalReadTimes()) {
                                    if (result.getIsShowFailureDialog() == 1) {
                                        // 展示未完成阅读的引导页
                                        AdvertRead advertRead = adDetail.advertRead;
                                        ReportRepository.reportSimple("read_paper_not_done_view");
                                        SpeechVoiceReadPaperGuideActivity.start2(
                                                SpeechVoiceReadPaperLandingActivity.this,
                                                advertRead,
                                                2);
                                    } else{
                                        // 展示toast
                                        try {
                                            String msg = result.getToastMsg();
                                            String highlight = result.getToastHighlight();
                                            SpannableStringBuilder builder = new SpannableStringBuilder();

                                            boolean highlightError = false;

                                            // An empty highlight skips span building and shows the
                                            // plain message.
                                            if (TextUtils.isEmpty(highlight)) {
                                                highlightError = true;
                                            } else {
                                                try {
                                                    builder.append(msg);
                                                    // If the highlight is not in the message, indexOf
                                                    // gives -1 and setSpan throws, which falls back to
                                                    // plain text. For example, "Read 3 more" with
                                                    // highlight "3" spans 5 to 6.
                                                    int startIndex = msg.indexOf(highlight);
                                                    int endIndex = startIndex + highlight.length();
                                                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FFFF1717"));
                                                    builder.setSpan(
                                                            redSpan,
                                                            startIndex,
                                                            endIndex,
                                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                                    );
                                                } catch (Throwable ignored) {
                                                    highlightError = true;
                                                }
                                            }

                                            if (highlightError) {
                                                // The message may already have been appended before
                                                // the failure, so the builder is cleared first to
                                                // avoid showing it twice.
                                                builder.clear();
                                                builder.append(msg);
                                            }
                                            AppUtils.showToast(builder);
                                        } catch (Throwable ignored) {
                                            // Last fallback if building or showing the styled
                                            // toast throws.
                                            AppUtils.showToast(result.getToastMsg());
                                        }
                                    }
                                }
                            }

                            // Runs for both outcomes. Storing the total and then setting state 2
                            // means later checks stay quiet unless the server total moves.
                            historyReadTimes = result.getTotalReadTimes();
                            try {
                                CharSequence text = AppUtils.highlightKeywords(
                                        result.getRequireContent(),
                                        result.getRequireContentHighlights(),
                                        "#FFFF1717",
                                        getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_18)
                                );
                                conditionText.setText(text);
                            } catch (Throwable ignored) {
                                conditionText.setText(result.getRequireContent());
                            }

                            goReadText.setText(result.getRequireButton());

                            // 标记为已进入体验阶段
                            startExperienceState = 2;
                        }
                    }
            );
            // Reset as soon as the request is queued, not in its callback, so the next onStop in
            // mode 2 can report a start again.
            guideRequested = false;
        }
    }

    /**
     * 播放奖励动画
     */
    public final void playRewardAnimation() {
        // Counts from 0 to the reward amount over 800 ms; isInt picks integer or formatted decimal
        // display, for example 50 shows whole numbers and 0.5 shows decimals.
        float amountRaw = adReward.getRewardCount();
        boolean isInt = FormatUtils.isWholeNumber(amountRaw);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, amountRaw);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(animation -> animateRewardText(isInt, animation));
        valueAnimator.start();
        // When the count-up ends, the centre card slides in with ReadPaperAnimListener attached.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Animation slideInAnimation = AnimationUtils.loadAnimation(
                        SpeechVoiceReadPaperLandingActivity.this, R.anim.xlx_voice_view_slide_in_left);
                slideInAnimation.setAnimationListener(new ReadPaperAnimListener(SpeechVoiceReadPaperLandingActivity.this));
                centerCard.startAnimation(slideInAnimation);
            }
        });
    }

    /**
     * 动画进度更新
     */
    private void animateRewardText(boolean isInt, ValueAnimator animation) {
        // Parsed from the animated value's string. intValue truncates, so 49.7 shows 49, but the
        // final frame equals the amount, so 50 ends as "50".
        BigDecimal bigDecimal = new BigDecimal(animation.getAnimatedValue().toString());

        String strVal;
        if (isInt) {
            int intVal = bigDecimal.intValue();
            strVal = String.valueOf(intVal);
        } else {
            float floatVal = bigDecimal.floatValue();
            strVal = FormatUtils.formatNumber(floatVal);
        }

        setRewardText(strVal);
    }

    public final void uploadReadStart() {
        // 已进入体验状态且尚未上报时，上报开始阅读
        boolean shouldGuide = startExperienceState != 0 && !guideRequested;
        // Set even when the send below is skipped because the page is finishing or already
        // verified, which blocks later calls until a reset.
        if (shouldGuide) {
            guideRequested = true;
        }
        if (shouldGuide && !isFinishing() && !rewardVerified) {
            // Sends 1 only when the user confirmed through the guide (state 1); a report from
            // onStop in state 2 sends 0.
            int isClickGoReadBtn = startExperienceState == 1 ? 1 : 0;

            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            HashMap<String, Object> params = new HashMap<>();
            params.put("logId", adDetail.logId);
            params.put("isClickGoReadBtn", isClickGoReadBtn);
            repository.adService.readStart(repository.buildParams(params)).enqueue(new ApiCallback<UploadReadStartResult>() {
                @Override
                public void onSuccess(UploadReadStartResult data) {
                    // Enables checkReadResult on the next restart.
                    readStarted = true;
                    // Only a guide-confirmed start opens the read URL; in state 2 the start is
                    // just reported. openType is stored first because openUrl uses it to choose
                    // how to open the URL.
                    if (startExperienceState == 1) {
                        adDetail.advertRead.setOpenType(data.getOpenType());
                        openUrl(data.getReadUrl());
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 6568 moves to state 1. Resetting guideRequested lets the
        // start be reported even if one was sent before.
        if (requestCode == 6568 && resultCode == Activity.RESULT_OK) {
            startExperienceState = 1;
            guideRequested = false;
            uploadReadStart();
        }
    }

    /**
     * 回到页面时检查阅读结果
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // Checks the read again each time the user returns to this page.
        checkReadResult();
    }

    /**
     * 保存页面状态
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved under the keys that onCreate reads back when restoring.
        outState.putInt("STATE_START_EXPERIENCE", startExperienceState);
        outState.putSerializable("STATE_REWARD_MAP", RewardCache.rewardCache);
        super.onSaveInstanceState(outState);
    }

    /**
     * 开始体验模式为2时，离开页面即上报开始阅读
     */
    @Override
    public void onStop() {
        super.onStop();
        if (adDetail != null) {
            AdvertRead advertRead = adDetail.advertRead;
            if (advertRead != null){
                // In mode 2 every stop attempts a start report; uploadReadStart's guard sends
                // nothing in state 0 or while guideRequested is still set.
                if (advertRead.getBeginExperienceMode() == 2){
                    uploadReadStart();
                }
            }
        }
    }

    private void openUrl(String url) {
        try {
            // A non-empty copy text is placed on the clipboard before opening; any failure there
            // is ignored so the URL still opens.
            String copyText = adDetail.advertRead.getCopyText();
            if (!TextUtils.isEmpty(copyText)) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", copyText);
                cm.setPrimaryClip(mClipData);
            }
        } catch (Throwable ignored) {}

        try {
            // Open type 3 loads the URL in the in-app web view activity; any other type sends an
            // ACTION_VIEW intent in a new task.
            if (adDetail.advertRead.getOpenType() == 3) {
                SpeechWebViewActivity.start(
                        SpeechVoiceReadPaperLandingActivity.this,
                        url,
                        adDetail,
                        "",
                        false
                );
            } else {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        } catch (Throwable ignored) {
            // Reached if opening fails, for example when startActivity finds no handler for the
            // URL. It shows advertLive's tip and launches the first listed package, if any.
            AppUtils.showToast(adDetail.advertLive.getUnInstallTips());
            List<String> packageNames = adDetail.advertLive.getPackageNames();
            if (packageNames != null && packageNames.size() > 0) {
                AdLogger.launchApp(this, packageNames.get(0));
            }
        }
    }

}
