/*
 * Shows one channel's content feed (the SDK's CpuAdView) in a fragment, with a simulated progress
 * bar while it loads. initView reads the channel settings from the arguments and holds the
 * container and progress bar. Loading starts from onFragmentFirstVisible, or from onFragmentResume
 * when no view exists yet. loadCpuWebPage builds the request, attaches the view with a
 * NewsAdStatusListener that holds this fragment, and starts the progress ticks on the shared
 * handler. postNewsEvent reports a feed event as a FlaggedTypeBean, and onDestroy removes this
 * fragment's run and reportTimeRunnable from the handler.
 */
package app.ui.listeners;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.ads.ui.BaseFragment;
import app.bean.FlaggedTypeBean;
import app.data.Logger2;
import app.util.AppUtils;

import com.baidu.mobads.sdk.api.ActionBarColorTheme;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.xy.ldzjjs.R;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

public class NewsItemFragment extends BaseFragment implements Runnable {
    /**
     * Defaults used when no arguments are given or a key is absent; initView overwrites them from
     * the arguments.
     */
    public int channelId = 1022;
    public String subChannelId = "";
    public boolean isVideo = false;
    public CpuAdView cpuAdView;
    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    /**
     * Sent as the "locknews" request extra.
     */
    public String lockNews = "0";

    public boolean timedOut = false;//是否超时
    public boolean ended = false;//是否加载结束
    public RelativeLayout container;
    public ProgressBar progressBar;
    public int progress = 0;
    /**
     * If loading has not ended when this runs, it marks timedOut and posts a news event stamped
     * with the current time in milliseconds.
     */
    public Runnable reportTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ended) {
                timedOut = true;
                postNewsEvent(NewsItemFragment.this, String.valueOf(System.currentTimeMillis()));

            }
        }
    };
    public android.os.Handler handler = new Handler();
    /**
     * Ticks once per second after loadCpuWebPage starts it at 30: 30+30=60 is below 70, so the bar
     * shows 60 and another tick is scheduled; 60+30=90 reaches 70, so the bar shows 85 and the
     * chain stops.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progress += 30;
            if (progress >= 70) {
                progressBar.setProgress(85);
            } else {
                progressBar.setProgress(progress);
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    };

    /**
     * The event type is 2 for a video fragment and 1 otherwise; the time is passed through as
     * given.
     */
    public static void postNewsEvent(NewsItemFragment fragment, String time) {
        EventBus.getDefault().post(new FlaggedTypeBean(true, fragment.isVideo ? 2 : 1, time));
    }

    @Override
    public int getLayoutRes() {
        Logger2.log(Log.VERBOSE, "LazyFragment_NewsActItem", "getLayoutRes");
        return R.layout.fragment_news_item;
    }

    @Override
    public void initView(View view) {
        Logger2.log(Log.VERBOSE, "LazyFragment_NewsActItem", "initView");
        ActionBarColorTheme actionBarColorTheme = ActionBarColorTheme.ACTION_BAR_RED_THEME;
        // These are static calls on the SDK's AppActivity, not settings that belong to this
        // fragment.
        AppActivity.setActionBarColorTheme(actionBarColorTheme);
        AppActivity.setIsShowActionBarTitle(true);
        if (getArguments() != null) {
            channelId = getArguments().getInt("channelId", 1022);
            subChannelId = getArguments().getString("subChannelId", "");
            isVideo = getArguments().getBoolean("isVideo", false);
        }

        container = view.findViewById(R.id.rootView);
        progressBar = view.findViewById(R.id.progress);


    }

    @Override
    public void onFragmentFirstVisible() {
        Logger2.log(Log.VERBOSE, "LazyFragment_NewsActItem", "onFragmentFirstVisible");
        loadCpuWebPage();


    }


    @Override
    public void onFragmentPause() {
        Logger2.log(Log.VERBOSE, "LazyFragment_NewsActItem", "onFragmentPause");
        super.onFragmentPause();

    }

    @Override
    public void onFragmentResume() {
        Logger2.log(Log.VERBOSE, "LazyFragment_NewsActItem", "onFragmentResume");
        super.onFragmentResume();
        // The check stops a resume from stacking a second view on top of one that was already
        // built.
        if (cpuAdView == null) {
            loadCpuWebPage();
        }

    }


    public final void loadCpuWebPage() {

        Logger2.log(Log.VERBOSE, "LazyFragment_NewsActItem", "startShowCpuWebPage");
        Logger2.log(Log.VERBOSE, "LazyFragment_NewsActItem", "showSelectedCpuWebPage");
        String outerId = AppUtils.getBaiduOutId();
        // Same id scheme as BDVideoFragment, read from and saved to the same store, so both
        // fragments send the same user id.
        if (TextUtils.isEmpty(outerId)) {
            outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            AppUtils.saveBdOutId(outerId);
        }
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize)//详情页字体大小
                .setLpDarkMode(false)//是否开启深色模式
                .setCustomUserId(outerId)//用户id
                .addExtra("locknews", lockNews)
                .setSubChannelId(subChannelId)//字符型二级渠道号，用于区分渠道来源
                .build();
        // The activity is the context here, and channelId comes from the arguments.
        cpuAdView = new CpuAdView(getActivity(), "YOUR_NEWS_APP_ID", channelId, requestParam, new NewsAdStatusListener(this));
        cpuAdView.requestData();
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        parms.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(cpuAdView, parms);
        progress = 30;
        // Clearing any pending tick first keeps a second load from running two progress chains at
        // once, which would jump the bar.
        handler.removeCallbacks(progressRunnable);
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(progressRunnable, 1000);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Both runnables are posted on this handler, so they are removed here to stop them
            // running against a destroyed fragment.
            handler.removeCallbacks(this);
            handler.removeCallbacks(reportTimeRunnable);
        }
    }

    @Override
    public void run() {
        loadCpuWebPage();
    }

}
