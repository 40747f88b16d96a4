package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.network2.ReportRepository;
import app.voice.data.ExperienceGuideAdapter;
import app.voice.ui.listener.ExperienceCountdownTimer;
import app.voice.ui.listener.ExperienceGuideCloseClickListener;
import app.voice.ui.listener.ExperienceGuideCloseListener;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardExperienceGuideMaterial;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows how to do an experience task, picture by picture. Its button answers 274 (go on to the
 * app) once the user has seen the last picture; so does the countdown when it runs out. The close
 * button leaves without an answer.
 */
public class SpeechVoiceMultipleRewardExperienceGuideActivity extends BaseActivity {

    public RecyclerView guideList;
    public TextView confirmView;
    public ExperienceCountdownTimer countdownTimer;
    /** The user has seen every picture. */
    public boolean closeEnabled;

    /**
     * The list is copied into an ArrayList so it can go into the intent as a Serializable. The
     * materials must not be null. The answer comes back under requestCode.
     */
    public static void start(Activity activity, List<MultipleRewardExperienceGuideMaterial> materials, int seconds, int requestCode) {
        Intent intent = new Intent(activity, SpeechVoiceMultipleRewardExperienceGuideActivity.class);
        intent.putExtra("EXTRA_GUIDE_MATERIALS", new ArrayList<>(materials));
        intent.putExtra("EXTRA_COUNTDOWN", seconds);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_experience_guide);
        guideList = findViewById(R.id.xlx_voice_rv_guide);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);

        // Is null when the extra is missing; the adapter then gets null.
        List<MultipleRewardExperienceGuideMaterial> materials =
                (List<MultipleRewardExperienceGuideMaterial>) getIntent().getSerializableExtra("EXTRA_GUIDE_MATERIALS");
        guideList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        guideList.setAdapter(new ExperienceGuideAdapter(materials));
        // With no picture or a single one there is nothing to scroll, so the user counts as having
        // seen them all at once.
        closeEnabled = materials == null || materials.size() <= 1;
        guideList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // When the list can scroll no further right, the last picture has shown. The flag
                // is never cleared again.
                if (!recyclerView.canScrollHorizontally(1)) {
                    closeEnabled = true;
                }
            }
        });
        confirmView.setOnClickListener(new ExperienceGuideCloseListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ExperienceGuideCloseClickListener(this));

        // The countdown defaults to 0. At 0 or below no timer runs, and the button reads "去体验"
        // without seconds.
        int seconds = getIntent().getIntExtra("EXTRA_COUNTDOWN", 0);
        updateCountdown(seconds);
        if (seconds > 0) {
            // The seconds become milliseconds for the timer, ticking every second. For example, 5
            // gives 5000 ms and five ticks.
            countdownTimer = new ExperienceCountdownTimer(this, seconds * 1000L, 1000L);
            countdownTimer.start();
        }
        reportEvent("experience_guide_view");
    }

    public void updateCountdown(int seconds) {
        // For example, 5 seconds shows "去体验(5s)".
        confirmView.setText(seconds > 0 ? String.format("去体验(%ds)", seconds) : "去体验");
    }

    public void reportEvent(String eventId) {
        ReportRepository.reportSimple(eventId);
    }

    @Override
    public void onDestroy() {
        // A timer still running would otherwise fire on a destroyed page.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}
