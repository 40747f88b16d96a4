package com.meltara.speech.voicereadsdk.ui.activity.mutual;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.live.room.SimpleCallback;
import app.step.Step;
import app.ui.activity.AudioBaseActivity;
import app.ui.activity.SloganPageCallback;
import app.ui.slogan.SloganReadCallback;
import app.util.GestureGuideHolder;
import app.util.ThrottledClickListener;
import app.voice.dialog.NoviceExitDialog;
import app.voice.model.ReadPresenter;
import app.voice.page.AdLandingRouter;
import app.voice.page.NewUserGuide;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.ArrayList;

/**
 * Read-aloud page: the user holds the microphone button and reads the ad's slogan; once the
 * reading is verified the ad's landing follows. Leaving early asks the user to stay.
 */
public class SpeechVoiceSloganReadActivity extends AudioBaseActivity {

    public TextView titleView;
    public TextView subtitleView;
    public XfermodeTextView sloganView;
    public XlxVoiceCustomVoiceImage voiceImage;
    public GestureGuideHolder guideHolder;
    public CountDownTextView countdownView;
    public TextView readTipView;
    public View closeView;
    public ReadPresenter readPresenter;
    /** The new-user guide's layer: start, first and second step with their tips and hand. */
    public View guideStartView;
    public View guideStartHint;
    public View guideFirstStepView;
    public View guideFirstStepTip;
    public View guideFirstStepMark;
    public View guideSecondStepView;
    public View guideSecondStepTip;
    public View guideHand;
    public View guideClickArea;
    public View guideFinishTip;
    /**
     * The handler runs on the main looper, so hideTipsTask may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideTipsTask = new Runnable() {
        @Override
        public void run() {
            readTipView.setVisibility(View.GONE);
        }
    };

    /** The user pressed the microphone: the reading tips go. */
    public static void onRecordStarted(SpeechVoiceSloganReadActivity activity) {
        // Any pending hide is dropped so it cannot fire after the tip is already gone.
        activity.handler.removeCallbacks(activity.hideTipsTask);
        activity.readTipView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_slogan_read;
    }

    @Override
    public void findViews() {
        titleView = findViewById(R.id.xlx_voice_tv_title);
        subtitleView = findViewById(R.id.xlx_voice_tv_subtitle);
        sloganView = findViewById(R.id.xlx_voice_tv_slogan);
        voiceImage = findViewById(R.id.xlx_voice_voice_image);
        guideHolder = findViewById(R.id.xlx_voice_guide_holder);
        countdownView = findViewById(R.id.xlx_voice_tv_count_down);
        readTipView = findViewById(R.id.xlx_voice_tv_read_tip);
        closeView = findViewById(R.id.xlx_voice_iv_close);
        guideStartView = findViewById(R.id.xlx_voice_guide_start);
        guideStartHint = findViewById(R.id.xlx_voice_guide_start_hint);
        guideFirstStepView = findViewById(R.id.xlx_voice_guide_first_step);
        guideFirstStepTip = findViewById(R.id.xlx_voice_guide_first_step_tip);
        guideFirstStepMark = findViewById(R.id.xlx_voice_guide_first_step_mark);
        guideSecondStepView = findViewById(R.id.xlx_voice_guide_second_step);
        guideSecondStepTip = findViewById(R.id.xlx_voice_guide_second_step_tip);
        guideHand = findViewById(R.id.xlx_voice_guide_hand);
        guideClickArea = findViewById(R.id.xlx_voice_guide_click_area);
        guideFinishTip = findViewById(R.id.xlx_voice_guide_finish_tip);
        closeView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The exit dialog's confirm is handled by SloganPageCallback.
                NoviceExitDialog dialog = new NoviceExitDialog(SpeechVoiceSloganReadActivity.this, adDetail.tagId, null);
                dialog.confirmListener = new SloganPageCallback(SpeechVoiceSloganReadActivity.this);
                dialog.show();
            }
        });
    }

    @Override
    public void loadData() {
        sloganView.setText(adDetail.adContent);
        subtitleView.setText(adDetail.adName);
        // The page can be closed once the ad's wait has run out.
        int closeWait = adDetail.readingTips != null ? adDetail.readingTips.getCloseWaitSecond() : 0;
        // A wait of zero or less leaves the close button visible from the start.
        if (closeWait > 0) {
            closeView.setVisibility(View.GONE);
            countdownView.setOnCountDownListener(new SimpleCallback() {
                @Override
                public void execute() {
                    closeView.setVisibility(View.VISIBLE);
                }
            });
            // The close button stays hidden for closeWait seconds; "%ds" shows, for example, 5 as
            // "5s".
            countdownView.startCountDown(closeWait, "%ds");
        }

        // The presenter reads through this page's recorder, and the last argument is false.
        readPresenter = new ReadPresenter(this, recorder, adDetail, voiceImage, titleView, guideHolder,
                subtitleView, sloganView, countdownView, false);
        readPresenter.pageListener = new SloganReadCallback(this);
        // Order matters: the guide runs first, then the reading, then the landing router.
        ArrayList<Step> steps = new ArrayList<>();
        // The new-user guide runs beside the reading when the page config asks for it.
        steps.add(new NewUserGuide(true, false, guideStartView, guideFirstStepView, guideSecondStepView,
                guideStartHint, guideFirstStepTip, guideFirstStepMark, guideHand, guideSecondStepTip,
                guideClickArea, guideFinishTip, voiceImage, audioStrategy, adDetail, pageConfig));
        steps.add(readPresenter);
        steps.add(new AdLandingRouter(this, this, adDetail));
        stepChain.steps = steps;
    }

    @Override
    public void onPageReady() {
        // The guide shows only when the page config and its spotVoice part both exist and
        // showNewUserGuide is set.
        boolean newUser = pageConfig != null && pageConfig.spotVoice != null && pageConfig.spotVoice.showNewUserGuide;
        showTips(true, newUser);
        stepChain.next();
    }

    /** Shows how to read: the tip (going after a while with autoHide) and, with showGuide, the hand on the button. */
    public void showTips(boolean autoHide, boolean showGuide) {
        // An earlier pending hide is dropped so each showing gets its own full delay.
        handler.removeCallbacks(hideTipsTask);
        readTipView.setVisibility(View.VISIBLE);
        if (showGuide) {
            guideHolder.guideView.setVisibility(View.VISIBLE);
            guideHolder.guideView.startGuide(true);
        }
        if (autoHide) {
            // The tip goes after 3000 ms, that is 3 seconds.
            handler.postDelayed(hideTipsTask, 3000);
        }
    }

    @Override
    public void onDestroy() {
        // The pending hide is removed before teardown so it cannot run on a destroyed page.
        handler.removeCallbacks(hideTipsTask);
        super.onDestroy();
    }
}
