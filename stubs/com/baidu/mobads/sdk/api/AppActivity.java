// Stand-in for the Baidu Mobads SDK's content page activity (AppActivity): the page that a
// CpuAdView item opens. It shows the item (an article, or a video that plays for its length) under
// a top bar in the colours the app set, and reports to the feed's listener: act "jump" when the
// page opens, "scroll" as the reader scrolls, "vstart", "vpause", "vresume" and "vcomplete" for a
// video, and onExitLp when the page closes. The app reaches the open page through getActivity();
// the first child of its content view is a RelativeLayout, where the app adds its own overlays.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Content page of one feed item.
 */
public class AppActivity extends Activity {
    static final String EXTRA_CONTENT_ID = "cpu_content_id";
    static final String EXTRA_TITLE = "cpu_title";
    static final String EXTRA_VIDEO = "cpu_video";
    static final String EXTRA_FONT_SP = "cpu_font_sp";
    static final String EXTRA_DARK = "cpu_dark";

    /** Listeners of the feeds whose items are open, by content id. */
    static final Map<String, CpuAdView.CpuAdViewInternalStatusListener> LISTENERS = new HashMap<>();

    private static ActionBarColorTheme actionBarColorTheme = ActionBarColorTheme.ACTION_BAR_RED_THEME;
    private static boolean showActionBarTitle = true;
    private static AppActivity current;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CpuAdView.CpuAdViewInternalStatusListener listener;
    private String contentId;
    private boolean video;
    private ScrollView scrollView;
    private TextView playerView;
    private long lastScrollReport;
    private int videoDuration;
    private int videoProgress;
    private boolean videoStarted;
    private boolean videoPlaying;
    private boolean resumed;

    /**
     * Playback is only a one-second counter here; no media plays, unlike the SDK's page.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            videoProgress++;
            showProgress();
            if (videoProgress >= videoDuration) {
                videoPlaying = false;
                report("vcomplete");
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /** The content page now open, or null. */
    public static Activity getActivity() {
        return current;
    }

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
        actionBarColorTheme = theme;
    }

    public static void setIsShowActionBarTitle(boolean show) {
        showActionBarTitle = show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        contentId = getIntent().getStringExtra(EXTRA_CONTENT_ID);
        listener = LISTENERS.get(contentId);
        video = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        int fontSp = getIntent().getIntExtra(EXTRA_FONT_SP, CpuLpFontSize.REGULAR.textSizeSp);
        boolean dark = getIntent().getBooleanExtra(EXTRA_DARK, false);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(dark ? Color.BLACK : Color.WHITE);

        TextView bar = new TextView(this);
        bar.setId(View.generateViewId());
        bar.setText(showActionBarTitle ? "<  " + title : "<");
        bar.setTextColor(actionBarColorTheme.titleColor);
        bar.setBackgroundColor(actionBarColorTheme.backgroundColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        bar.setOnClickListener(v -> finish());
        root.addView(bar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(pad, pad, pad, pad);
        if (video) {
            // A video lasts 15, 20 or 25 seconds, picked by its content id.
            videoDuration = 15 + 5 * (Math.abs(contentId.hashCode()) % 3);
            playerView = new TextView(this);
            playerView.setBackgroundColor(Color.BLACK);
            playerView.setTextColor(Color.WHITE);
            playerView.setGravity(Gravity.CENTER);
            playerView.setOnClickListener(v -> togglePlay());
            page.addView(playerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (200 * density)));
            showProgress();
        }
        TextView body = new TextView(this);
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSp);
        body.setTextColor(dark ? Color.LTGRAY : Color.DKGRAY);
        // The text is built from the title here; the SDK's page shows the item's web content.
        StringBuilder text = new StringBuilder(title).append("\n\n");
        int paragraphs = video ? 3 : 20;
        for (int i = 1; i <= paragraphs; i++) {
            text.append("Paragraph ").append(i).append(" of ").append(title).append(".\n\n");
        }
        body.setText(text);
        page.addView(body);

        scrollView = new ScrollView(this);
        scrollView.addView(page);
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onScrolled());
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollParams.addRule(RelativeLayout.BELOW, bar.getId());
        root.addView(scrollView, scrollParams);
        setContentView(root);

        handler.post(() -> report("jump"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Posted, so that a video starts after the page reported its opening.
        handler.post(() -> {
            if (resumed && video && videoProgress < videoDuration && !videoPlaying) {
                play(videoStarted ? "vresume" : "vstart");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (videoPlaying) {
            pause();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onExitLp();
        }
        LISTENERS.remove(contentId);
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    private void togglePlay() {
        if (videoPlaying) {
            pause();
        } else if (videoProgress < videoDuration) {
            play(videoStarted ? "vresume" : "vstart");
        }
    }

    private void play(String act) {
        videoStarted = true;
        videoPlaying = true;
        report(act);
        handler.postDelayed(tick, 1000);
    }

    private void pause() {
        videoPlaying = false;
        handler.removeCallbacks(tick);
        report("vpause");
    }

    private void showProgress() {
        playerView.setText(videoProgress + " / " + videoDuration + " s");
    }

    /** Scrolling is reported at most once a second. */
    private void onScrolled() {
        long now = SystemClock.uptimeMillis();
        if (now - lastScrollReport >= 1000) {
            lastScrollReport = now;
            report("scroll");
        }
    }

    private void report(String act) {
        if (listener == null) {
            return;
        }
        Map<String, Object> status = new HashMap<>();
        status.put("type", video ? "video" : "news");
        status.put("contentId", contentId);
        status.put("act", act);
        if (video) {
            status.put("vduration", videoDuration);
            status.put("vprogress", videoProgress);
        }
        View page = scrollView.getChildAt(0);
        status.put("webContentH", page != null ? page.getHeight() : 0);
        status.put("webScroolY", scrollView.getScrollY());
        listener.onLpContentStatus(status);
    }
}
