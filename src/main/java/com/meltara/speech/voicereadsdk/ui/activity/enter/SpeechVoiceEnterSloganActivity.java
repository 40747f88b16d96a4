package com.meltara.speech.voicereadsdk.ui.activity.enter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AdLogger;
import app.slogan.SloganEnterListener;
import app.step.NoOpStep;
import app.step.Step;
import app.step.StepChain;
import app.voice.page.AdEntranceAnimation;
import app.voice.ui.listener.InstallRetryPresenter;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.ArrayList;

/**
 * Entry page of an ad: the ad flips in and its slogan is spoken, then the ad's first page opens
 * (SloganEnterListener) and this one closes.
 */
public class SpeechVoiceEnterSloganActivity extends InstallRetryPresenter {

    public ImageView iconView;
    public TextView nameView;
    public TextView sloganView;
    public XlxVoiceCustomVoiceImage voiceImage;
    public View contentLayout;
    public IAudioStrategy audioStrategy;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_enter_slogan;
    }

    @Override
    public void findViews() {
        contentLayout = findViewById(R.id.xlx_voice_content_layout);
        iconView = findViewById(R.id.xlx_voice_iv_icon);
        nameView = findViewById(R.id.xlx_voice_tv_app_name);
        sloganView = findViewById(R.id.xlx_voice_tv_slogan);
        voiceImage = findViewById(R.id.xlx_voice_voice_image);
    }

    @Override
    public void initAudio() {
        audioStrategy = AdLogger.getAudioStrategy();
        audioStrategy.init(this);
    }

    @Override
    public void loadData() {
        nameView.setText(adDetail.adName);
        // The slogan line shows the ad's title, or its content when the title is empty.
        sloganView.setText(TextUtils.isEmpty(adDetail.adTitle) ? adDetail.adContent : adDetail.adTitle);
        // Without an icon URL no load is started, and the icon view keeps what the layout gives
        // it.
        if (!TextUtils.isEmpty(adDetail.iconUrl)) {
            AdLogger.getImageLoader().loadImage(this, adDetail.iconUrl, iconView);
        }
        // Order matters: the entrance animation runs first, then the slogan is spoken, then
        // SloganEnterListener opens the next page.
        ArrayList<Step> steps = new ArrayList<>();
        steps.add(new AdEntranceAnimation(contentLayout, voiceImage, sloganView, null, null, false, adDetail));
        steps.add(new SloganStep());
        steps.add(new SloganEnterListener(this));
        stepChain.steps = steps;
    }

    @Override
    public void onPageReady() {
        // Starts the chain at its first step, the entrance animation.
        stepChain.next();
    }

    @Override
    public void onBackPressed() {
        // The entry page goes on by itself.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        audioStrategy.release(this);
    }

    /** Speaks the ad's slogan; the chain goes on when it ends, or at once without one. */
    public class SloganStep extends NoOpStep {
        @Override
        public void start(final Step.StepListener listener) {
            if (TextUtils.isEmpty(adDetail.sloganAudio)) {
                ((StepChain) listener).next();
                return;
            }
            // The listener is set before play so the end of playback is not missed.
            audioStrategy.setAudioListener(new IAudioListener() {
                @Override
                public void playReady() {
                }

                @Override
                public void playEnd(int reason) {
                    ((StepChain) listener).next();
                }
            });
            audioStrategy.play(adDetail.sloganAudio);
        }

        @Override
        public void pause() {
            audioStrategy.pause();
        }

        @Override
        public void resume() {
            audioStrategy.replay();
        }
    }
}
