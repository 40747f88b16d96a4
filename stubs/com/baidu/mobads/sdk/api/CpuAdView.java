// Stand-in for the Baidu Mobads SDK's content feed view (CpuAdView): shows a short list of content
// items of the requested channel, with one ad row, and reports to the app's listener what a feed
// reports: impressions of the items and the ad shown, a click on an item or the ad, and, from the
// item's content page (AppActivity), the page status (jump on opening, scroll, and vstart / vpause /
// vresume / vcomplete for videos) and the page's exit.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Map;

/**
 * A content feed of one channel.
 */
public class CpuAdView extends FrameLayout {
    /** Items per page of the feed. */
    static final int PAGE_SIZE = 6;

    /** The channels that the app opens as video feeds; every other channel holds articles. */
    static boolean isVideoChannel(int channelId) {
        return channelId == 1057 || channelId == 1094;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String appsid;
    private final int channelId;
    private final CPUWebAdRequestParam requestParam;
    private final CpuAdViewInternalStatusListener listener;
    private final LinearLayout list;
    private int page;
    private boolean paused;
    private int unreportedItems;

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam requestParam,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appsid = appsid;
        this.channelId = channelId;
        this.requestParam = requestParam;
        this.listener = listener;
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the next page of the channel into the view; the impressions are reported on the main
     * thread once the host is in the foreground.
     */
    public void requestData() {
        if (TextUtils.isEmpty(appsid) || channelId <= 0) {
            final String reason = "bad request: appsid=" + appsid + ", channel=" + channelId;
            mainHandler.post(() -> listener.loadDataError(reason));
            return;
        }
        // Items are made up here without a network request; the SDK fetches them.
        page++;
        list.removeAllViews();
        boolean video = isVideoChannel(channelId);
        for (int i = 1; i <= PAGE_SIZE; i++) {
            String contentId = channelId + "-" + page + "-" + i;
            String title = (video ? "Video " : "Story ") + page + "." + i + " of channel " + channelId;
            list.addView(row(title, false, v -> openContent(contentId, title, video)));
            if (i == 2) {
                list.addView(row("Ad: sponsored item of channel " + channelId, true, v -> listener.onAdClick()));
            }
        }
        unreportedItems = PAGE_SIZE;
        if (!paused) {
            reportImpressions();
        }
    }

    /** The host is in the foreground again: impressions held back while paused are reported. */
    public void onResume() {
        paused = false;
        if (unreportedItems > 0) {
            reportImpressions();
        }
    }

    /** The host left the foreground: nothing shown now counts as seen. */
    public void onPause() {
        paused = true;
    }

    private void reportImpressions() {
        final int items = unreportedItems;
        unreportedItems = 0;
        mainHandler.post(() -> {
            listener.onContentImpression(String.valueOf(items));
            listener.onAdImpression("1");
        });
    }

    private TextView row(String text, boolean ad, OnClickListener onClick) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, requestParam.lpFontSize.textSizeSp);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(ad ? Color.DKGRAY : Color.BLACK);
        row.setBackgroundColor(ad ? 0xFFFFF3E0 : Color.WHITE);
        row.setOnClickListener(onClick);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** Reports the click, then opens the item's content page. */
    private void openContent(String contentId, String title, boolean video) {
        listener.onContentClick();
        AppActivity.LISTENERS.put(contentId, listener);
        Intent intent = new Intent(getContext(), AppActivity.class);
        intent.putExtra(AppActivity.EXTRA_CONTENT_ID, contentId);
        intent.putExtra(AppActivity.EXTRA_TITLE, title);
        intent.putExtra(AppActivity.EXTRA_VIDEO, video);
        intent.putExtra(AppActivity.EXTRA_FONT_SP, requestParam.lpFontSize.textSizeSp);
        intent.putExtra(AppActivity.EXTRA_DARK, requestParam.lpDarkMode);
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    /**
     * What the feed tells the app.
     */
    public interface CpuAdViewInternalStatusListener {
        void onAdImpression(String impressionAdNums);

        void onAdClick();

        void onContentImpression(String impressionContentNums);

        void onContentClick();

        void loadDataError(String message);

        void onLpContentStatus(Map<String, Object> status);

        void onExitLp();
    }
}
