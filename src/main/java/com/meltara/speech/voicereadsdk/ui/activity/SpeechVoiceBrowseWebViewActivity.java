package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.common.MapBuilder;
import app.network2.AdRepository;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.ThrottledClickListener;
import app.voice.dialog.TaskRetainDialog;
import app.voice.ui.listener.BrowseDialogDismissListener;
import app.voice.ui.listener.BrowseWebCallback;
import app.voice.ui.listener.BrowseWebViewClient;
import app.webview.impl.SystemWebViewController;
import app.webview.impl.WebViewController;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * Browse task of an ad (type 6): the ad's page must be browsed for the set time, counted while
 * the page shows and, with the slide guide, from the first slide on; the server then checks the
 * browse and the reward is given.
 */
public class SpeechVoiceBrowseWebViewActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    public SingleAdDetailResult.AdvertBrowse browseInfo;

    public WebViewController browseWebView;
    public View errorView;
    public View guideView;
    public TextView tipView;
    public TextView timeView;
    public View retryButton;
    public TaskRetainDialog retainDialog;

    /** The first page finished loading. */
    public boolean pageLoaded;
    /** 0 until the first slide after the guide, then 1. */
    public int slideState;
    public final GuideHelper guideHelper = new GuideHelper();
    /** Check of the browse: 0 none, 1 running, 2 failed, 3 passed. */
    public int checkState;
    /** Browse start or resume held back while the retain dialog shows. */
    public boolean pendingStart;
    public boolean pendingResume;
    /** Whether the browse time runs, and the seconds still to browse. */
    public boolean browsing;
    public int remainingSeconds;
    /**
     * The handler uses the main looper, so ticks run on the main thread, where the time view is
     * updated.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted once a second while browsing. Each post first removes or follows the previous one, so
     * at most one is pending.
     */
    public final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public static void setPendingStart(SpeechVoiceBrowseWebViewActivity activity, boolean pending) {
        activity.pendingStart = pending;
    }

    public static void setPendingResume(SpeechVoiceBrowseWebViewActivity activity, boolean pending) {
        activity.pendingResume = pending;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_browse_web_view);
        adDetail = getIntent().getParcelableExtra("data");
        // An ad without browse info gets an empty one, so the fields below read as defaults, never
        // as null.
        browseInfo = adDetail.advertBrowse != null ? adDetail.advertBrowse : new SingleAdDetailResult.AdvertBrowse();
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);

        errorView = findViewById(R.id.xlx_voice_tv_error);
        guideView = findViewById(R.id.xlx_voice_iv_guide);
        tipView = findViewById(R.id.xlx_voice_tv_tip);
        timeView = findViewById(R.id.xlx_voice_tv_browse_time);
        retryButton = findViewById(R.id.xlx_voice_tv_retry);
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onBackPressed();
            }
        });
        retryButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                retryButton.setVisibility(View.GONE);
                checkBrowse();
            }
        });

        // The time starts full: with a browseTime of 15, the view shows 15 and the check starts
        // after 15 ticks.
        remainingSeconds = browseInfo.browseTime;
        updateState();
        WebView webView = findViewById(R.id.xlx_voice_web_view);
        browseWebView = new SystemWebViewController(webView, adDetail.tenpayReferer);
        // The listener is set before loadUrl so the first page's events reach it.
        browseWebView.setPageListener(new BrowseWebViewClient(this));
        browseWebView.loadUrl(adDetail.adUrl);
    }

    /** Shows the slide guide (sliding in when animate is set); the browse time starts with the next slide. */
    public void showSlideGuide(boolean animate) {
        // Marks guide step 1 as passed.
        guideHelper.pass(1);
        guideView.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(TextUtils.isEmpty(browseInfo.browseTips) ? getString(R.string.xlx_voice_browse_slide_tip) : browseInfo.browseTips);
        if (animate) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, -0.5f);
            animation.setDuration(1000);
            animation.setRepeatCount(Animation.INFINITE);
            guideView.startAnimation(animation);
        }
    }

    public void hideTips() {
        guideView.clearAnimation();
    }

    /** A slide after the guide: the first one starts the browse time. */
    public void onSwipeEnd() {
        // Later slides do nothing, so the time starts only once.
        if (slideState == 0) {
            slideState = 1;
            startBrowse();
        }
    }

    public void startBrowse() {
        // While the retain dialog shows, the start is held back and the time stays still.
        if (retainDialog != null && retainDialog.isShowing()) {
            pendingStart = true;
            return;
        }
        browsing = true;
        resumeBrowse();
    }

    /** Lets the browse time run again, if it has started and the page shows. */
    public void resumeBrowse() {
        // Removing first keeps a single pending tick, so calling this twice does not double the
        // pace.
        handler.removeCallbacks(tickTask);
        // Runs only after the browse started, while the page is resumed and before any check has
        // begun.
        if (browsing && resumed && checkState == 0) {
            handler.postDelayed(tickTask, 1000);
        }
    }

    public void tick() {
        // Counts one second per tick; with 1 second left, this tick reaches 0 and starts the
        // check.
        remainingSeconds--;
        updateState();
        if (remainingSeconds <= 0) {
            checkBrowse();
        } else {
            handler.postDelayed(tickTask, 1000);
        }
    }

    /** Asks the server whether the browse counts; BrowseWebCallback gives the reward. */
    public void checkBrowse() {
        // Stops the timer; checkState 1 keeps resumeBrowse from starting it again.
        handler.removeCallbacks(tickTask);
        checkState = 1;
        updateState();
        AdRepository repository = AdRepository.AdRepositoryHolder.instance;
        // The check is sent with the ad's log id, and BrowseWebCallback handles the answer.
        repository.adService.browseSuccessCheck(repository.buildParams(MapBuilder.mapOf("logId", adDetail.logId)))
                .enqueue(new BrowseWebCallback(this));
    }

    /** Shows the browse time left, the check running or the reward given. */
    public void updateState() {
        if (checkState == 3) {
            timeView.setText(R.string.xlx_voice_browse_done);
        } else if (checkState == 1) {
            timeView.setText(R.string.xlx_voice_browse_checking);
        } else {
            // A value below 0 shows as 0.
            timeView.setText(getString(R.string.xlx_voice_browse_time, Math.max(remainingSeconds, 0)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume under the dialog is held back until the dialog goes.
        if (retainDialog != null && retainDialog.isShowing()) {
            pendingResume = true;
        } else {
            resumeBrowse();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The time never runs while the page is hidden.
        handler.removeCallbacks(tickTask);
    }

    /** Leaving before the reward asks the user to stay; after it the ad closes. */
    @Override
    public void onBackPressed() {
        // Once the browse passed, back closes the whole ad.
        if (checkState == 3) {
            ActivityStackManager.Holder.INSTANCE.closeAd();
            finish();
            return;
        }
        // The time stops while the dialog shows; pendingResume lets it go on afterwards.
        handler.removeCallbacks(tickTask);
        retainDialog = new TaskRetainDialog(this);
        retainDialog.retainType = 1;
        // The dialog shows the seconds left, never below 0.
        retainDialog.contentText.setText(getString(R.string.xlx_voice_browse_retain, Math.max(remainingSeconds, 0)));
        retainDialog.setOnDismissListener(new BrowseDialogDismissListener(this));
        pendingResume = true;
        retainDialog.show();
    }

    @Override
    public void onDestroy() {
        // Drops any pending tick so none runs after the page is gone.
        handler.removeCallbacks(tickTask);
        super.onDestroy();
    }

    /** Which steps of the slide guide the user has passed. */
    public static class GuideHelper {
        public int passedStep;

        /** True while step is still ahead. */
        public boolean check(int step) {
            // With passedStep 1, check(1) is false and check(2) is true.
            return passedStep < step;
        }

        public void pass(int step) {
            // Never moves back: passing 1 after 2 keeps 2.
            passedStep = Math.max(passedStep, step);
        }
    }
}
