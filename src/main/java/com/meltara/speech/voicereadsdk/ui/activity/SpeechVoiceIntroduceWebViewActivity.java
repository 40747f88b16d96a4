package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.voice.ui.listener.ChangeLotteryClickListener;
import app.voice.ui.listener.IntroduceQuitClickListener;
import app.voice.ui.listener.WebKeywordListener;
import app.webview.impl.SystemWebViewController;
import app.webview.impl.WebViewController;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertInteract;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.List;

/**
 * Lottery task of an ad (type 4): the ad's lottery pages are drawn in the web view; each draw
 * (a page request with a keyword of the current step) is reported and counted by the server,
 * which gives the reward once the needed number of draws is reached.
 */
public class SpeechVoiceIntroduceWebViewActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    public AdvertInteract advertInteract;
    /** Step of advertInteract whose page shows. */
    public int interactIndex;
    /** A draw of the current page was reported; cleared when a page loads again. */
    public volatile boolean keywordMatched;
    public boolean rewarded;
    /** The task is done: quitting closes the ad. */
    public boolean taskCompleted;
    /** Draws counted by the server. */
    public int userTimes;
    public boolean loading;
    /** The draw hint shows. */
    public boolean refreshShown;
    public String currentUrl;

    public WebViewController webController;
    public TextView tipText;
    public TextView hintView;
    public TextView actionButton;
    public TextView countText;
    public ProgressBar progressBar;
    public View loadingView;
    public Runnable retryRunnable;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PageStateHelper stateHelper = new PageStateHelper();

    /**
     * The flag is set first, because the views are then redrawn from getPageState.
     */
    public static void setLoading(SpeechVoiceIntroduceWebViewActivity activity, boolean loading) {
        activity.loading = loading;
        activity.stateHelper.update(activity.getPageState());
    }

    /**
     * Keeps the flag and the hint's visibility in step.
     */
    public static void updateRefreshState(SpeechVoiceIntroduceWebViewActivity activity, boolean shown) {
        activity.refreshShown = shown;
        activity.hintView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_introduce_web_view);
        adDetail = getIntent().getParcelableExtra("data");
        advertInteract = adDetail.advertInteract;
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);

        tipText = findViewById(R.id.xlx_voice_tv_tip);
        hintView = findViewById(R.id.xlx_voice_tv_hint);
        actionButton = findViewById(R.id.xlx_voice_tv_action);
        countText = findViewById(R.id.xlx_voice_tv_count);
        progressBar = findViewById(R.id.xlx_voice_progress);
        loadingView = findViewById(R.id.xlx_voice_loading);
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new IntroduceQuitClickListener(this));

        // The bar counts up to the needed draws. At start userTimes is 0, so the count reads "0/N"
        // and the tip asks for draw 1 (userTimes + 1).
        progressBar.setMax(advertInteract.getNeedTimes());
        countText.setText(String.format("%d/%d", userTimes, advertInteract.getNeedTimes()));
        tipText.setText(String.format("点我抽第%d次", userTimes + 1));
        actionButton.setText("换个抽奖");
        actionButton.setOnClickListener(new ChangeLotteryClickListener(this));
        updateRefreshState(this, true);

        WebView webView = findViewById(R.id.xlx_voice_web_view);
        webController = new SystemWebViewController(webView, adDetail.tenpayReferer);
        webController.setPageListener(new WebKeywordListener(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Loading ends only once the page is fully loaded (progress 100). Later progress
                // events while not loading change nothing.
                if (newProgress >= 100 && loading) {
                    setLoading(SpeechVoiceIntroduceWebViewActivity.this, false);
                }
            }
        });
        reloadPage();
    }

    /** Loads the lottery page of the current step again; its next draw is reported. */
    public void reloadPage() {
        // Cleared before the load, so a draw on the new page is reported again. A pending retry is
        // dropped because this load replaces it.
        keywordMatched = false;
        handler.removeCallbacks(retryRunnable);
        List<AdvertInteract.Interact> interacts = advertInteract.getInteracts();
        // Falls back to the ad's url when there are no steps, the index is past the last step, or
        // the step's url is empty. For example, index 2 of two steps loads adUrl.
        String url = interacts != null && interactIndex < interacts.size() ? interacts.get(interactIndex).getUrl() : null;
        currentUrl = TextUtils.isEmpty(url) ? adDetail.adUrl : url;
        setLoading(this, true);
        webController.loadUrl(currentUrl);
    }

    /** Url of the page that shows; read off the main thread by WebKeywordListener. */
    public String getCurrentUrl() {
        return currentUrl;
    }

    /** 0 drawing, 1 loading, 2 rewarded. */
    public int getPageState() {
        if (rewarded) {
            return 2;
        }
        return loading ? 1 : 0;
    }

    /** The reward is given: the task ends. */
    public void onRewardSuccess() {
        // Marked completed first, so a quit from now on closes the ad. Pending retries, the
        // loading mark and the hint all go.
        taskCompleted = true;
        handler.removeCallbacks(retryRunnable);
        setLoading(this, false);
        updateRefreshState(this, false);
        progressBar.setProgress(advertInteract.getNeedTimes());
        // The count shows full, for example "5/5" with 5 needed draws, whatever userTimes holds.
        countText.setText(String.format("%d/%d", advertInteract.getNeedTimes(), advertInteract.getNeedTimes()));
    }

    @Override
    public void onBackPressed() {
        // Back acts as the close button, so IntroduceQuitClickListener decides what quitting does.
        findViewById(R.id.xlx_voice_iv_close).performClick();
    }

    @Override
    public void onDestroy() {
        // Drops every pending retry so none runs on a destroyed page.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Shows the page state: the loading mark while a page loads, the draw tip while drawing, the reward text at the end. */
    public class PageStateHelper {
        public void update(int state) {
            loadingView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            if (state == 2) {
                tipText.setText(R.string.xlx_voice_browse_done);
            }
            // While loading, the tip stays INVISIBLE rather than GONE, so it keeps its space. In
            // state 2 its text is changed before it shows again.
            tipText.setVisibility(state == 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
