package com.meltara.speech.voicereadsdk.ui.activity.mutual;

import android.view.View;
import android.widget.TextView;

import app.step.Step;
import app.ui.activity.OpenPageCallback;
import app.util.ThrottledClickListener;
import app.voice.dialog.ExitTipDialog;
import app.voice.page.AdEntranceAnimation;
import app.voice.page.AdLandingRouter;
import app.voice.page.VoicePageController;
import app.voice.ui.listener.InstallRetryPresenter;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.GestureGuideView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.ArrayList;

/**
 * Open-packet page: the red packet flips in, the user taps it open, the opening voice plays with
 * its subtitle, then the ad's landing follows. An ad with a link task opens its web page as soon
 * as the packet opens. Leaving before that asks the user to stay.
 */
public class SpeechVoiceOpenActivity extends InstallRetryPresenter {

    public View contentLayout;
    public XlxVoiceCustomVoiceImage voiceImage;
    public TextView titleView;
    public TextView tipText;
    public XfermodeTextView subtitleView;
    public TextView closeTipView;
    public CountDownTextView countDownView;
    public GestureGuideView gestureGuide;
    public VoicePageController pageController;
    /** The link task's web page was opened while the voice plays. */
    public boolean linkOpened;
    /** The link task is done (or not wanted): opening the packet opens no web page. */
    public boolean skipLinkTask;

    public static void setLinkOpened(SpeechVoiceOpenActivity activity, boolean opened) {
        activity.linkOpened = opened;
    }

    public static void setLinkTaskHandled(SpeechVoiceOpenActivity activity, boolean handled) {
        activity.skipLinkTask = handled;
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_open;
    }

    @Override
    public void findViews() {
        contentLayout = findViewById(R.id.xlx_voice_content_layout);
        voiceImage = findViewById(R.id.xlx_voice_voice_image);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        tipText = findViewById(R.id.xlx_voice_tv_tip);
        subtitleView = findViewById(R.id.xlx_voice_tv_subtitle);
        closeTipView = findViewById(R.id.xlx_voice_tv_close_tip);
        countDownView = findViewById(R.id.xlx_voice_tv_count_down);
        gestureGuide = findViewById(R.id.xlx_voice_gesture_guide);
        // The close tip is the page's only way out, because back is ignored.
        closeTipView.setOnClickListener(new ExitTipHandler(this));
    }

    @Override
    public void loadData() {
        titleView.setText(adDetail.adName);
        subtitleView.setText(adDetail.adContent);
        pageController = new VoicePageController(adDetail, voiceImage, tipText, subtitleView, closeTipView, gestureGuide);
        // The countdown calls back into this page through OpenPageCallback.
        pageController.countdown = new OpenPageCallback(this);

        ArrayList<Step> steps = new ArrayList<>();
        // Order matters: the packet flips in, then the page controller plays the opening voice,
        // then the landing router follows.
        steps.add(new AdEntranceAnimation(contentLayout, voiceImage, titleView, closeTipView, countDownView, true, adDetail));
        steps.add(pageController);
        steps.add(new AdLandingRouter(this, this, adDetail));
        stepChain.steps = steps;
    }

    @Override
    public void onPageReady() {
        // Starts the chain at the entrance animation.
        stepChain.next();
    }

    @Override
    public void onBackPressed() {
        // Only the close tip leaves the page.
    }

    /** The close tip: holds the page and asks the user to stay. */
    public static class ExitTipHandler extends ThrottledClickListener {
        public final SpeechVoiceOpenActivity activity;

        public ExitTipHandler(SpeechVoiceOpenActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onThrottledClick(View v) {
            // The chain is paused before the dialog shows, so the running step does not go on
            // behind it.
            activity.stepChain.pause();
            // Without a page config the dialog gets null for its exit text.
            ExitTipDialog dialog = new ExitTipDialog(activity,
                    activity.pageConfig != null ? activity.pageConfig.clickPageExitAlter : null, activity.adDetail.tagId);
            // The callback holds this handler, and through it the activity and its chain.
            dialog.exitCallback = new ExitCallbackImpl(this);
            dialog.show();
        }

        /** Lets the dialog's "read on" reach the page. */
        public static class ExitCallbackImpl implements ExitTipDialog.ExitCallback {
            public final ExitTipHandler enclosingHandler;

            public ExitCallbackImpl(ExitTipHandler enclosingHandler) {
                this.enclosingHandler = enclosingHandler;
            }
        }
    }
}
