/*
 * Fragment that hosts one news channel of a CpuAdView content feed. It builds the view lazily on
 * first visibility, or on resume when none exists yet, and shows a simulated loading bar until
 * ZixunAdStatusListener reports content or an error. It also holds the click-tracking state
 * (clickPending, jumped, timeoutRunnable) that the listener reads and writes to decide when to
 * post a ToggleBean report. All timers share one Handler. onDestroy removes the fragment itself
 * and timeoutRunnable from that Handler.
 */
package app.ad.cpu.listener;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.ads.ui.BaseFragment;
import app.bean.ToggleBean;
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

public class ZixunItemFragment extends BaseFragment implements Runnable {
    /*************************** 新闻资讯 ****************************/

    public int channelId = 1022;
    /**
     * The channel defaults are replaced from the arguments in initView, before loadCpuAd runs.
     */
    public String subChannelId = "";

    /**
     * Handler on the Looper of the thread that creates the fragment. ZixunAdStatusListener also
     * posts to it and removes callbacks from it.
     */
    public Handler handler = new Handler();

    /**
     * Simulated load percentage, advanced by progressRunnable.
     */
    public int progress = 0;

    // SDK相关
    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    /**
     * Sent as the "locknews" extra in every feed request.
     */
    public String lockNews = "0";
    public RelativeLayout rootView;
    public CpuAdView cpuAdView;

    // SDK end
    public ProgressBar progressBar;

    @Override
    public int getLayoutRes() {
        Logger2.log(Log.VERBOSE, "LazyFragment_ZixunItem", "getLayoutRes");
        return R.layout.fragment_news_item;
    }

    @Override
    public void initView(View rootView) {
        Logger2.log(Log.VERBOSE,"LazyFragment_ZixunItem","initView");
        AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_RED_THEME);
        AppActivity.setIsShowActionBarTitle(true);
        // Arguments are optional. Without them, the field defaults stay in effect.
        if (getArguments() != null) {
            channelId = getArguments().getInt("channelId", 1022);
            subChannelId = getArguments().getString("subChannelId", "");
        }
        this.rootView = rootView.findViewById(R.id.rootView);
        progressBar = rootView.findViewById(R.id.progress);
    }

    @Override
    public void onFragmentFirstVisible() {
        Logger2.log(Log.VERBOSE, "LazyFragment_ZixunItem", "onFragmentFirstVisible");
        loadCpuAd();
    }

    @Override
    public void onFragmentPause() {
        Logger2.log(Log.VERBOSE, "LazyFragment_ZixunItem", "onFragmentPause");
        super.onFragmentPause();
    }

    @Override
    public void onFragmentResume() {
        Logger2.log(Log.VERBOSE, "LazyFragment_ZixunItem", "onFragmentResume");
        super.onFragmentResume();
        // A feed is built only when none exists, so an existing CpuAdView is not recreated or
        // added a second time on each resume.
        if (cpuAdView == null) {
            loadCpuAd();
        }
    }

    /**
     * Restarts the simulated bar at 30. Any queued progressRunnable is removed first, so repeated
     * calls never leave two chains ticking.
     */
    public final void startProgress() {
        progress = 30;
        handler.removeCallbacks(progressRunnable);
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(progressRunnable, 1000L);
    }

    /**
     * Runnable entry point that rebuilds the feed. onDestroy removes this fragment from the
     * handler, so a queued rebuild does not run after destruction.
     */
    @Override
    public void run() {
        loadCpuAd();
    }

    public final void loadCpuAd() {
        Logger2.log(Log.VERBOSE, "LazyFragment_ZixunItem", "startShowCpuWebPage");
        Logger2.log(Log.VERBOSE, "LazyFragment_ZixunItem", "showSelectedCpuWebPage");
        String customUserId = AppUtils.getBaiduOutId();
        // The custom user id is created once and stored through AppUtils, and later requests reuse
        // it. A UUID without its dashes has 32 hex characters, and the first 16 are kept.
        if (TextUtils.isEmpty(customUserId)) {
            customUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            AppUtils.saveBdOutId(customUserId);
        }
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder().setLpFontSize(fontSize)
                .setLpDarkMode(false)
                .setCustomUserId(customUserId)
                .addExtra("locknews", lockNews)
                .setSubChannelId(subChannelId)
                .build();
        // Each call creates a new CpuAdView, adds it to the layout and replaces the field. The
        // listener gets this fragment so its callbacks can drive the progress bar and the click
        // state.
        cpuAdView = new CpuAdView(getActivity(), "YOUR_CPU_APP_ID", channelId, adRequestParam, new ZixunAdStatusListener(this));
        cpuAdView.requestData();
        // 设置广告view的宽高
        RelativeLayout.LayoutParams rel_Params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rel_Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootView.addView(cpuAdView, rel_Params);
        // Progress starts after the request is sent. It stops only when the listener sees content
        // or an error, or when the chain reaches its cap.
        startProgress();
    }

    /**
     * clickPending means the 3-second timeout fired and already posted a report. jumped means a
     * "jump" status arrived first. ZixunAdStatusListener resets both on each content click and on
     * leaving the landing page.
     */
    public boolean clickPending = false;
    public boolean jumped = false;
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // A report with a timestamp id is posted only when no "jump" status has arrived.
            // Setting clickPending then makes a later "jump" skip its own report.
            if (!jumped) {
                clickPending = true; // 超过3秒
                String logId = String.valueOf(System.currentTimeMillis());
                EventBus.getDefault().post(new ToggleBean(true, logId));
            }
        }
    };

    /**
     * ZixunTabSelectListener clears this on the first selection of this fragment's tab without
     * reloading. Later selections request the data again.
     */
    public boolean firstLoad = true;
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 30, the first tick gives 60, which is shown and re-posted. The second
            // tick gives 90, which passes 70, so the bar is parked at 85 and the chain stops.
            progress += 30;
            if (progress >= 70) {
                progressBar.setProgress(85);
            } else {
                progressBar.setProgress(progress);
                handler.postDelayed(progressRunnable, 1000L);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing this fragment and timeoutRunnable keeps a queued rebuild or report from running
        // after destruction.
        if (handler != null) {
            handler.removeCallbacks(this);
            handler.removeCallbacks(timeoutRunnable);
        }
    }
}
