package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AdLogger;
import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.FormatUtils;
import app.util.ThrottledClickListener;
import app.voice.data.ExperienceGuideAdapter;
import app.voice.dialog.CloseClickListener;
import app.voice.dialog.GiveUpRewardDialog;
import app.voice.dialog.RewardDialog;
import app.voice.ui.listener.DialogDismissListener;
import app.voice.ui.listener.ExperienceBaseActivity;
import app.voice.ui.listener.LandingQuitClickListener;
import app.voice.ui.listener.RewardAnimRunnable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * Landing of an experience ad after its reading ("data", "OVER_PAGE_DATA", opened by
 * AdLandingRouter): it hands over the reading reward, raises the count to the task's reward,
 * scrolls on to the task's guide and offers the task.
 */
public class SpeechVoiceMultipleRewardLandingActivity extends ExperienceBaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public OverPageResult overPageResult;
    public ScrollView scrollView;
    public View topBar;
    public View quitView;
    public ImageView adIconView;
    public TextView adNameView;
    public TextView rewardCountView;
    public TextView rewardNameView;
    public RecyclerView guideList;
    public TextView actionButton;
    /** The reward the reading earned, which the count starts from. */
    public AdReward rewardForAd;
    /** The reading-reward dialog is gone, so the task dialog may show. */
    public boolean rewardDialogDone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_landing);
        scrollView = findViewById(R.id.xlx_voice_scroll_view);
        topBar = findViewById(R.id.xlx_voice_layout_top_bar);
        quitView = findViewById(R.id.xlx_voice_iv_close);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        adNameView = findViewById(R.id.xlx_voice_tv_ad_name);
        rewardCountView = findViewById(R.id.xlx_voice_tv_reward_count);
        rewardNameView = findViewById(R.id.xlx_voice_tv_reward_name);
        guideList = findViewById(R.id.xlx_voice_rv_guide);
        actionButton = findViewById(R.id.xlx_voice_tv_confirm);

        SingleAdDetailResult detail = getIntent().getParcelableExtra("data");
        overPageResult = getIntent().getParcelableExtra("OVER_PAGE_DATA");
        // Runs before rewardInfo is read below.
        initExperience(detail);
        // The reading reward is the rewardMap entry for icpmOne. Without the map or the entry, the
        // count starts at 0 under the task's reward name.
        AdReward readReward = detail.rewardMap != null ? detail.rewardMap.get(detail.icpmOne) : null;
        rewardForAd = readReward != null ? readReward : new AdReward(0f, rewardInfo.getRewardName());
        // The page's own guide list stands in for the guide page.
        guideShown = true;

        AdLogger.getImageLoader().loadImage(this, detail.iconUrl, adIconView);
        adNameView.setText(detail.adName);
        rewardNameView.setText(rewardInfo.getRewardName());
        // The count starts from the reading reward and later rises to the task's reward.
        onAdMessage(FormatUtils.formatNumber(rewardForAd.getRewardCount()));
        // At start the top bar is invisible and its quit button takes no taps.
        applyQuitTransition(0f);
        quitView.setOnClickListener(new LandingQuitClickListener(this));
        actionButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ReportRepository.reportSimple("experience_landing_click");
                performAction();
            }
        });

        // The reading-reward dialog shows for 2000 ms. After it is dismissed, the count animation
        // is posted to the scroll view.
        RewardDialog rewardDialog = new RewardDialog(this);
        rewardDialog.titleIcon.setImageResource(R.drawable.xlx_voice_landing_read_reward_title);
        rewardDialog.rewardName.setText(rewardForAd.getRewardInfo());
        rewardDialog.setOnDismissListener(new DialogDismissListener(this));
        rewardDialog.show();
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardDialog.dismiss();
                scrollView.post(new RewardAnimRunnable(SpeechVoiceMultipleRewardLandingActivity.this));
            }
        }, 2000L);
        // The task loads while the dialog shows, so either may finish first.
        loadExperience();
    }

    @Override
    public void onExperienceLoaded(ExperienceAdvertPageInfo info) {
        ReportRepository.reportSimple("experience_landing_view");
        guideList.setLayoutManager(new LinearLayoutManager(this));
        guideList.setAdapter(new ExperienceGuideAdapter(info.getGuideMaterials()));
        // ${duration} in the button text becomes surplusNeedSeconds, so "${duration}s" with 30
        // reads "30s".
        actionButton.setText(info.getExperienceGuide().getButton().replace("${duration}", String.valueOf(surplusNeedSeconds)));
        // The task dialog shows now only if the reading dialog is already gone. Otherwise this
        // call is skipped.
        if (rewardDialogDone) {
            showGuideDialog();
        }
    }

    /** Shows the task dialog once the reading reward has been handed over and the task is known. */
    @Override
    public void showGuideDialog() {
        // The flag is set before the super call, so a later onExperienceLoaded shows the dialog
        // again through this path.
        rewardDialogDone = true;
        super.showGuideDialog();
    }

    public AdReward getRewardForAd() {
        return rewardForAd;
    }

    public AdReward getCurrentReward() {
        return rewardInfo;
    }

    /** The count while it rises. */
    public void onAdMessage(String text) {
        rewardCountView.setText(text);
    }

    /** Where the task's guide starts in the page. */
    public int getScrollDistance() {
        return guideList.getTop();
    }

    public void scrollToOffset(int offset) {
        scrollView.smoothScrollTo(0, offset);
    }

    /** Fades the top bar with its quit button in as the page moves on (0 hidden, 1 shown). */
    public void applyQuitTransition(float progress) {
        topBar.setAlpha(progress);
        // While the bar is fully transparent, the quit button takes no taps.
        quitView.setClickable(progress > 0f);
    }

    /** Leaving gives up the task's reward, so the user is asked first. */
    @Override
    public void onBackPressed() {
        // Cancel leaves and closes the ad. Confirm stays and starts the task. The close icon only
        // dismisses the dialog.
        GiveUpRewardDialog dialog = new GiveUpRewardDialog(this, rewardInfo.getRewardInfo());
        dialog.titleView.setText(String.format("现在离开将失去%s", rewardInfo.getRewardInfo()));
        dialog.cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        };
        dialog.confirmClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performAction();
            }
        };
        dialog.closeView.setOnClickListener(new CloseClickListener(dialog));
        dialog.show();
    }
}
