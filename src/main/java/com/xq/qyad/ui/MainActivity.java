/*
 * Hosts the four main pages as fragments under a bottom tab bar and routes reward videos between
 * them and the detail pages. onCreate builds the tabs, selects the tab named by the launching
 * intent, and then starts two background requests: the base config and the version check. Whatever
 * asks for a video first sets rewardScene and rewardSource and opens the confirm dialog. When that
 * dialog returns OK the video plays, logAdInfo passes the eCPM to the page that asked, and
 * onAdClosed finishes the ball and video-page sources. The reading ball lives in another
 * activity's view tree, reached through AppActivity.getActivity(), and pointView, pointType and
 * pendingBall carry its state across shows and hides.
 */
package com.xq.qyad.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.ui.BaseAdActivity;
import app.bean.FlaggedTypeInfo;
import app.bean.IntPairBean;
import app.bean.SentinelBean;
import app.bean.TextBean;
import app.bean.TripleInfoBean;
import app.bean.ValueTypeBean;
import app.binding.MainBinding;
import app.binding.NativeAdItemBinding;
import app.data.AppState;
import app.data.Logger2;
import app.home.news.NewsFragment;
import app.mine.handlers.MineFragment;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.support.window.statusbar.StatusBarUtils;
import app.task.fragment.TaskFragment;
import app.ui.video.VideoFragment;
import app.util.AppUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.baidu.mobads.sdk.api.AppActivity;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.bean.home.CVersion;
import com.xq.qyad.bean.home.MVersion;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.dialog.RewardBeforeDialogActivity;
import com.xq.qyad.ui.dialog.VersionDialogActivity;
import com.xq.qyad.ui.task.NewsPointView;
import com.xy.ldzjjs.R;

import java.util.ArrayList;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.tab.BottomTabItem;

/**
 * The launcher: four tabs (news, video, task centre, mine) over a bottom tab bar; the "index"
 * extra picks the tab. On start it loads the base config and checks for a newer version. It plays the reward videos that its pages ask for (rewardScene and
 * rewardSource name the scene and the page that gets the reward), shows the award screens, and
 * keeps the reading-reward ball on the news and video detail pages.
 */
public class MainActivity extends BaseAdActivity {

    public static final String TAG = "MainActivity";
    /**
     * Tab indices follow the order of the addTab calls in onCreate and the cases of newPage, so
     * changing one of these three means changing the others.
     */
    public static final int TAB_NEWS = 0;
    public static final int TAB_VIDEO = 1;
    public static final int TAB_TASK = 2;
    public static final int TAB_MINE = 3;
    /** Sources of a reward video besides the pages: the reading ball and the Baidu video page. */
    public static final String SOURCE_POINT = "fra_point";
    public static final String SOURCE_BD_VIDEO = "fra_bd_video";

    public MainBinding binding;
    public final ArrayList<BottomTabItem> tabItems = new ArrayList<>();
    /**
     * It starts at -1 so that the first selectTab never matches it, and the first IntPairBean
     * posted carries -1 as the old tab.
     */
    public int currentTab = -1;

    /** Scene of the reward video asked for, and who asked: "fra_0" news, "fra_task" task centre. */
    public int rewardScene;
    public String rewardSource;
    /** The ad of the video that paid, kept from the reward until the close. */
    public ATAdInfo adInfo;

    /** Reading-reward ball on the open detail page; pendingBall is the ball last sent. */
    public NewsPointView pointView;
    public MTaskBall pendingBall;
    /**
     * Type of pointView and pendingBall (1 news, 2 video). showPoint compares against it to decide
     * whether they can be reused.
     */
    public int pointType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the start ends the first launch: ADApplication's deferred SDK init then runs
        AppUtils.setFirstLaunch(false);
        // The layout is inflated without a parent, so the binding's views can be looked up before
        // setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        binding = new MainBinding((RelativeLayout) root, (ATNativeAdView) root.findViewById(R.id.ad_app_flow1),
                (TextView) root.findViewById(R.id.biaoti), (TextView) root.findViewById(R.id.text),
                (RelativeLayout) root.findViewById(R.id.banbe), (FrameLayout) root.findViewById(R.id.page_container),
                (PageNavigationView) root.findViewById(R.id.tab_bar),
                NativeAdItemBinding.bind(root.findViewById(R.id.self_render_view)));
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusBar(this);
        // Registration is needed for the @Subscribe methods below, which all run on the main
        // thread. It is undone in onDestroy.
        EventBus.getDefault().register(this);

        addTab("⌂", "首页");
        addTab("▶", "视频");
        addTab("✓", "任务");
        addTab("☺", "我的");
        // An index outside 0..3 is ignored by selectTab. For example, index 7 leaves currentTab at
        // -1 and shows no page.
        selectTab(getIntent().getIntExtra("index", TAB_NEWS));
        // The two requests run side by side, and neither waits for the other.
        loadBaseConfig();
        checkVersion();
    }

    /** Loads the day's limits, customer service and Baidu ids into AppState and keeps them. */
    public final void loadBaseConfig() {
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(service.getVersionConfig(getRequestBody(new BaseBean<>())),
                new LoadingObserver<BaseResultBean<MBaseConfig>>(false) {
                    @Override
                    public void onSuccess(BaseResultBean<MBaseConfig> result) {
                        // A failed reply is only logged, so AppState keeps whatever config it
                        // already held.
                        if (result.doesSuccess()) {
                            AppState.getInstance().baseConfig = result.getData();
                            AppState.getInstance().applyBaseConfig();
                            // The config is also saved as JSON, so it is kept beyond this run.
                            AppUtils.saveBaseConfig(AppUtils.toJson2(result.getData()));
                        } else {
                            Logger2.log(Log.VERBOSE, TAG, "getBaseConfig 失败");
                        }
                    }
                });
    }

    /** Asks whether a newer version is out; if so the update dialog downloads and installs it. */
    public final void checkVersion() {
        // If the package lookup fails, the request is still sent with an empty version name.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(service.checkVersion(getRequestBody(new CVersion(versionName))),
                new LoadingObserver<BaseResultBean<MVersion>>(false) {
                    @Override
                    public void onSuccess(BaseResultBean<MVersion> result) {
                        // Only is_update == 1 opens the dialog. Any other value, or a failed
                        // reply, does nothing.
                        if (!result.doesSuccess() || result.getData().getIs_update() != 1) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, VersionDialogActivity.class);
                        intent.putExtra("url", result.getData().getUrl());
                        intent.putExtra("content", result.getData().getContent());
                        intent.putExtra("version", result.getData().getVersion());
                        startActivity(intent);
                    }
                });
    }

    /** Adds a tab item; a tap on it shows its page. */
    public final void addTab(String icon, String title) {
        BottomTabItem item = new BottomTabItem(this);
        item.iconView.setText(icon);
        item.titleView.setText(title);
        // The index is taken before the add, so it equals the item's position in tabItems. The
        // lambda keeps it, so the first tab selects 0 and the fourth selects 3.
        int index = tabItems.size();
        tabItems.add(item);
        binding.tabBar.addView(item);
        item.setOnClickListener(v -> selectTab(index));
    }

    /**
     * Checks the tab and shows its page, hiding the others (each page is made once and keeps its
     * state); the pages hear of the change through an IntPairBean (old tab, new tab).
     */
    public final void selectTab(int index) {
        // Selecting the tab that is already current returns early, so tapping the checked tab
        // neither touches the fragments nor posts an event.
        if (index < 0 || index >= tabItems.size() || index == currentTab) {
            return;
        }
        for (int i = 0; i < tabItems.size(); i++) {
            tabItems.get(i).setChecked(i == index);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Each page is created the first time its tab is chosen and added under its tag. After
        // that it is only shown or hidden, which keeps its state.
        for (int i = 0; i < tabItems.size(); i++) {
            Fragment page = fm.findFragmentByTag(pageTag(i));
            if (i == index) {
                if (page == null) {
                    transaction.add(R.id.page_container, newPage(i), pageTag(i));
                } else {
                    transaction.show(page);
                }
            } else if (page != null) {
                transaction.hide(page);
            }
        }
        // Allowing state loss lets a selection from onNewIntent or after onSaveInstanceState go
        // through without an exception. That transaction may then not be restored.
        transaction.commitAllowingStateLoss();
        int old = currentTab;
        currentTab = index;
        Logger2.log(Log.VERBOSE, TAG, "selectTab " + old + " -> " + index);
        // Going from news to task posts IntPairBean(0, 2). The very first selection posts (-1,
        // index).
        EventBus.getDefault().post(new IntPairBean(old, index));
    }

    /**
     * The tag is how pages are found again after creation. For example, the task page is
     * "main_tab_2".
     */
    public final String pageTag(int index) {
        return "main_tab_" + index;
    }

    public final Fragment newPage(int index) {
        switch (index) {
            case TAB_VIDEO:
                return new VideoFragment();
            case TAB_TASK:
                return new TaskFragment();
            case TAB_MINE:
                return new MineFragment();
            default:
                // The default covers TAB_NEWS and any other index.
                return new NewsFragment();
        }
    }

    /** The page of the tab, once it was made. */
    public final Fragment page(int index) {
        // This returns null until the tab has been selected once, which is why the callers below
        // check for null.
        return getSupportFragmentManager().findFragmentByTag(pageTag(index));
    }

    /** Started again with an "index" (AppUtils.startMainTab1/2, the task scenes): go to that tab. */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // When the intent has no "index", the fallback is currentTab, which selectTab ignores, so
        // the shown tab stays.
        selectTab(intent.getIntExtra("index", currentTab));
    }

    /** The award screen of a reward: coins, vouchers, and the app tried when there is one. */
    public void showAwardDialog(int scene, String coin, String txq, String appName, String des) {
        Intent intent = new Intent();
        intent.setClass(this, RewardAdFullActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("txq", txq);
        intent.putExtra("scene", scene);
        intent.putExtra("appName", appName);
        intent.putExtra("des", des);
        // REQUEST_REWARD is inherited. onActivityResult here acts only on
        // RewardBeforeDialogActivity.REQUEST_CODE.
        startActivityForResult(intent, REQUEST_REWARD);
    }

    /** Asks before the reward video of the scene; on confirm the video plays (onActivityResult). */
    public void showChallengeDialog(Activity activity, String title, String content1, String content2, int scene) {
        RewardBeforeDialogActivity.start(activity, title, content1, content2, scene);
    }

    /** The task centre's video task: asks before the reward video of the scene. */
    public void showTaskDialog(Activity activity, String title, int scene) {
        // Neither dialog method sets rewardScene or rewardSource. logAdInfo and onAdClosed route
        // by whatever rewardSource already holds.
        RewardBeforeDialogActivity.start(activity, title, "看完视频", "即可领取奖励", scene);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RewardBeforeDialogActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // The scene returned by the dialog wins. rewardScene is used only when the result has
            // no data.
            tryShowRewardVideo(data == null ? rewardScene : data.getIntExtra("scene", rewardScene), false);
        }
    }

    /** The video paid: the page that asked for it reports the reward with the ad's eCPM. */
    @Override
    public void logAdInfo(ATAdInfo atAdInfo) {
        super.logAdInfo(atAdInfo);
        // The ad is kept so onAdClosed can still read its eCPM.
        adInfo = atAdInfo;
        String ecpm = String.valueOf(atAdInfo.getEcpm());
        // Only the task and news sources report here, at reward time. The ball and video-page
        // sources wait for the close.
        if ("fra_task".equals(rewardSource)) {
            TaskFragment taskFragment = (TaskFragment) page(TAB_TASK);
            if (taskFragment != null) {
                taskFragment.reportTask(ecpm, rewardScene);
            }
        } else if ("fra_0".equals(rewardSource)) {
            NewsFragment newsFragment = (NewsFragment) page(TAB_NEWS);
            if (newsFragment != null) {
                newsFragment.onVideoBack(ecpm, rewardScene);
            }
        }
    }

    /** The video closed: the reading ball claims its red packet, the Baidu video page hears of it. */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The eCPM is empty when no paid ad was recorded. adInfo is cleared so the next video's
        // close cannot reuse this eCPM.
        String ecpm = adInfo == null ? "" : String.valueOf(adInfo.getEcpm());
        adInfo = null;
        if (SOURCE_POINT.equals(rewardSource)) {
            if (pointView != null) {
                pointView.showReward(ecpm, rewardScene);
            }
        } else if (SOURCE_BD_VIDEO.equals(rewardSource)) {
            EventBus.getDefault().post(new TextBean(ecpm));
        }
    }

    /** An app task (try-out or recall) was paid: shows its award. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppTaskReward(TripleInfoBean bean) {
        // The bean's code is the scene, title the coins, content the vouchers and extra the app
        // name.
        showAwardDialog(bean.code, bean.title, bean.content, bean.extra, "");
    }

    /** A news (type 1) or video (type 2) detail page opened or closed: the reading ball follows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPoint(FlaggedTypeInfo info) {
        if (info.enabled) {
            showPoint(info.getType());
        } else {
            dismissPoint();
        }
    }

    /** The reader scrolled the detail page: the ball counts on. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPointScroll(ValueTypeBean bean) {
        if (pointView != null) {
            pointView.startRound(false);
        }
    }

    /** The Baidu video page's red packet was tapped: its video is scene 12. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardClick(SentinelBean bean) {
        // Source and scene are set before the dialog opens, so that onAdClosed posts the TextBean
        // for this video.
        rewardScene = 12;
        rewardSource = SOURCE_BD_VIDEO;
        showChallengeDialog(this, "视频红包", "看完视频", "即可领取红包", 12);
    }

    /** Shows the ball of the type, fetching it first unless the last one sent is of that type. */
    public final void showPoint(int type) {
        // There are three paths. A live view of the same type restarts its round. A cached ball of
        // the same type rebuilds the view without a request. Anything else fetches. For example,
        // closing a news detail page drops the view but keeps pendingBall with pointType 1, so the
        // next news page reuses it, while a video page (type 2) fetches.
        if (pointView != null && pointType == type) {
            pointView.startRound(false);
            return;
        }
        if (pendingBall != null && pointType == type) {
            showPointView(type, pendingBall);
            return;
        }
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(service.getFloatBall(getRequestBody(new CTaskBall(type, ""))),
                new LoadingObserver<BaseResultBean<MTaskBall>>(false) {
                    @Override
                    public void onSuccess(BaseResultBean<MTaskBall> result) {
                        if (result.doesSuccess()) {
                            // The reply's ball goes to showPointView, which does nothing if the
                            // data is null.
                            showPointView(type, result.getData());
                        } else {
                            Logger2.log(Log.VERBOSE, TAG, "getFloatBall 失败");
                        }
                    }
                });
    }

    /**
     * Puts the ball at the right edge of the open detail page (whose content root is a
     * RelativeLayout), replacing the one there.
     */
    public final void showPointView(int type, MTaskBall ball) {
        // The ball goes into the detail page's activity, not into this one. If there is no such
        // activity or no ball, nothing is shown and any current ball stays.
        Activity page = AppActivity.getActivity();
        if (ball == null || page == null) {
            return;
        }
        // The old ball is removed first, so at most one ball is ever attached.
        dismissPoint();
        pointType = type;
        pendingBall = ball;
        pointView = new NewsPointView(page);
        // The ball is 65×110 dp, centred vertically and 20 dp from the right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dip2px(this, 65), AppUtils.dip2px(this, 110));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = AppUtils.dip2px(this, 20);
        pointView.setLayoutParams(params);
        pointView.setListener(new NewsPointView.PointUpdateListener() {
            @Override
            public void onBallLoaded(MTaskBall bean) {
                // Both callbacks keep pendingBall current, so a reopened page of the same type
                // resumes from the latest ball.
                pendingBall = bean;
            }

            @Override
            public void onBallUpdated(MTaskBall bean) {
                pendingBall = bean;
            }

            @Override
            public void onRedPacketClick() {
                // Scene 11 with SOURCE_POINT makes onAdClosed call showReward on this ball.
                rewardScene = 11;
                rewardSource = SOURCE_POINT;
                showChallengeDialog(MainActivity.this, "阅读红包", "看完视频", "即可领取红包", 11);
            }
        });
        // This relies on the page's first content child being a RelativeLayout.
        ViewGroup content = page.findViewById(android.R.id.content);
        ((RelativeLayout) content.getChildAt(0)).addView(pointView);
        // The ball is bound only after it is attached to the page.
        pointView.bindBall(type, ball);
    }

    /** Takes the ball off the detail page. */
    public final void dismissPoint() {
        if (pointView == null) {
            return;
        }
        // pointView is released and detached, but pendingBall and pointType stay for showPoint to
        // reuse.
        pointView.release();
        if (pointView.getParent() instanceof ViewGroup) {
            ((ViewGroup) pointView.getParent()).removeView(pointView);
        }
        pointView = null;
    }

    @Override
    public void onDestroy() {
        // The ball is removed from the other activity's views before the subscriptions end.
        dismissPoint();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
