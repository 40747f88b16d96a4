/*
 * Hosts one Baidu content-union feed (CpuAdView) for a channel, with channel settings read from
 * fragment arguments in initView. The view is built and requested on first visibility, or on
 * resume if none exists yet. A fake progress bar is then driven by handler posts of progressTask
 * until a CpuAdStatusListener callback hides it. refresh() re-requests data on every call except
 * the first. isReportPending, isJumping and reportTimeoutTask are shared with CpuAdStatusListener
 * so that each content click sends a single FlaggedTypeInfo report.
 */
package app.home.news;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.ActionBarColorTheme;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.xy.ldzjjs.R;

import java.util.UUID;

import app.ads.ui.BaseFragment;
import app.bean.FlaggedTypeInfo;
import app.data.Logger2;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public class NewsItemFragment extends BaseFragment implements Runnable {
    private static final String TAG = "LazyFragment_NewsItem";
    public ProgressBar progressBar;
    public RelativeLayout rootLayout;
    public CpuAdView cpuAdView;
    /**
     * Used until initView runs; it is also the fallback when the arguments lack "channelId".
     */
    public int channelId = 1022;
    public String subChannelId = "";
    public boolean isVideo = false;
    /**
     * Created during field initialisation, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    public Handler handler = new Handler();
    /**
     * Shared between startProgress and progressTask; it holds the value most recently computed for
     * the bar.
     */
    public int progress = 0;

    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    public String lockNews = "0";

    // 打开百度详情页后超时上报ptask的超时runnable
    public boolean isReportPending = false;
    /**
     * Posted 3000 ms after a content click. If no jump was seen, it marks the report as sent and
     * reports using the current time in milliseconds in place of a content id.
     */
    public Runnable reportTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // 超时上报ptask
            if (!isJumping) {
                isReportPending = true;
                postEvent(NewsItemFragment.this, String.valueOf(System.currentTimeMillis()));
            }

            if (AppActivity.getActivity() != null) {
                Logger2.log(Log.VERBOSE, TAG, "activity is oncreate");
            } else {
                Logger2.log(Log.VERBOSE, TAG, "activity is not oncreate");
            }
        }
    };

    // 是否是点击进入百度详情页
    public boolean isJumping = false;

    // 首次调用refresh()时不重新请求数据
    public boolean isFirstLoad = true;

    /**
     * 发送上报事件
     *
     * @param id 内容标识
     */
    public static void postEvent(NewsItemFragment fragment, String id) {
        EventBus.getDefault().post(new FlaggedTypeInfo(true, fragment.isVideo ? 2 : 1, id));
    }

    @Override
    public int getLayoutRes() {
        Logger2.log(Log.VERBOSE, TAG, "getLayoutRes");
        return R.layout.fragment_news_item;
    }

    @Override
    public void initView(View view) {
        Logger2.log(Log.VERBOSE, TAG, "initView");

        // 设置ActionBar颜色
        AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_RED_THEME);
        // 设置ActionBar的title样式是否展示
        AppActivity.setIsShowActionBarTitle(true);
        if (getArguments() != null) {
            // Each key falls back to the same default as its field when it is absent.
            channelId = getArguments().getInt("channelId", 1022);
            subChannelId = getArguments().getString("subChannelId", "");
            isVideo = getArguments().getBoolean("isVideo", false);
        }
        rootLayout = view.findViewById(R.id.rootView);
        progressBar = view.findViewById(R.id.progress);
    }

    @Override
    public void onFragmentFirstVisible() {
        Logger2.log(Log.VERBOSE, TAG, "onFragmentFirstVisible");
        showCpuWebPage();
    }


    @Override
    public void onFragmentPause() {
        Logger2.log(Log.VERBOSE, TAG, "onFragmentPause");
        super.onFragmentPause();
    }

    @Override
    public void onFragmentResume() {
        Logger2.log(Log.VERBOSE, TAG, "onFragmentResume");
        super.onFragmentResume();
        // A page is built here only when none exists, so later resumes do not add a second
        // CpuAdView.
        if (cpuAdView == null) {
            showCpuWebPage();
        }
    }

    /**
     * Must run after initView, because progressBar is dereferenced. Removing pending ticks first
     * keeps only one tick chain running.
     */
    public final void startProgress() {
        progress = 30;
        handler.removeCallbacks(progressTask);
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(progressTask, 1000);
    }

    /**
     * 展示百度新闻页面
     */
    public final void showCpuWebPage() {
        Logger2.log(Log.VERBOSE, TAG, "startShowCpuWebPage");
        Logger2.log(Log.VERBOSE, TAG, "showSelectedCpuWebPage");
        String userId = AppUtils.getBaiduOutId();
        if (TextUtils.isEmpty(userId)) {
            // The random id is a hyphen-free UUID cut to 16 hex characters. It is saved so later
            // calls reuse the same id.
            userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            AppUtils.saveBdOutId(userId);
        }

        // 构造百度sdk的请求参数
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize) // 详情页文字字号
                .setLpDarkMode(false) // 是否是黑夜模式
                .setCustomUserId(userId) // 自定义用户ID
                .addExtra("locknews", lockNews)// 锁屏阅读参数
                .setSubChannelId(subChannelId)// 子频道
                .build();

        // 创建一个百度的cpuAdView
        cpuAdView = new CpuAdView(getActivity(), "BAIDU_APP_ID", channelId, requestParam, new CpuAdStatusListener(this));

        // 请求资源
        cpuAdView.requestData();

        // 向布局中添加百度的View
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The view is centred in rootLayout at wrap_content size, then the fake progress starts.
        rootLayout.addView(cpuAdView, params);
        startProgress();
    }


    /**
     * Trace from startProgress: 30 is shown at once, 60 after one second, and after two seconds
     * the value is 90, which is at least 70, so 85 is shown and no further tick is posted.
     */
    public Runnable progressTask = new Runnable() {

        @Override
        public void run() {
            // 进度每秒增加30，达到70后显示85并停止
            progress = progress + 30;
            if (progress >= 70) {
                progressBar.setProgress(85);
            } else {
                progressBar.setProgress(progress);
                handler.postDelayed(progressTask, 1000);
            }
        }
    };

    /**
     * The first call is skipped because showCpuWebPage has already requested data. Later calls
     * need cpuAdView to be non-null.
     */
    public void refresh() {
        // 首次调用时跳过，之后每次重新请求数据
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            cpuAdView.requestData();
            startProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending posts of this fragment's own run() and of the report timeout, so neither
        // fires after destruction.
        if (handler != null) {
            handler.removeCallbacks(this);
            handler.removeCallbacks(reportTimeoutTask);
        }
    }

    /**
     * Lets the fragment itself be posted to a Handler to build the page later.
     */
    @Override
    public void run() {
        showCpuWebPage();
    }

}
