/*
 * Drives a home screen that combines a paged news feed, one page per channel, with a reward layer
 * of task bubbles, login and sign-in dialogs and a timed red rain entry. onCreateView looks up
 * every required view and packs them into a FullPageBinding, then onViewCreated wires the click
 * listeners, builds the channel list and its NewsItemFragment pages, registers with EventBus and
 * sends the first center, sign-info and red rain requests. Network results come back through
 * observer callbacks that write into AppState and into the NewsViewModel LiveData, whose observers
 * redraw the screen. onResume and onPause keep this in step: resume refetches data and may open
 * one pending dialog, while pause stops the slot animations and the red rain countdown. Bubble
 * clicks are dispatched on the task's scene number, and finished reward videos come back through
 * onVideoBack, which sends the matching award request.
 */
package app.home.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.LoadingFragment;
import app.bean.FlagHolderBean;
import app.bean.FlaggedTypeInfo;
import app.bean.IntHolderBean;
import app.binding.FullPageBinding;
import app.common.MapBuilder;
import app.data.AppState;
import app.data.Logger2;
import app.data.ToastUtils;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.CPhoneCollectionBean;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.bean.home.CRedrainBean;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.task.MTaskBubbleData;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.LoginDialogActivity;
import com.xq.qyad.ui.dialog.SignDialogActivity;
import com.xq.qyad.widget.MinSpacingTabLayout;
import com.xq.qyad.widget.NoScrollViewPager;
import com.xy.ldzjjs.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends LoadingFragment. createRequestBody, which builds every request body below, is inherited
 * rather than declared here. The fields are public, and each listener and callback is built with
 * this fragment as an argument, so those classes can read and write this state directly. Renaming
 * a field or changing what it holds can therefore affect them as well.
 */
public class NewsFragment extends LoadingFragment
{
    //****************************************************************************** 变量
    public static final String TAG = "NewsFragment";
    /**
     * Created in onCreateView through a ViewModelProvider scoped to this fragment, so it survives
     * view re-creation. It carries the myCenter and taskBubble LiveData that the observers in
     * onViewCreated watch, plus the needLoadCenter and needLoadBubble flags that
     * showPendingDialogs reads and clears.
     */
    public NewsViewModel viewModel;
    /**
     * Assigned only at the end of onCreateView, after every required view has been found; it stays
     * null until then. That is why onResume checks it before writing text, while onViewCreated,
     * which always runs after onCreateView returns a view, uses it without a check.
     */
    public FullPageBinding binding;
    /**
     * Holds one NewsItemFragment per entry in channels, at the same index. ChannelPagerAdapter
     * takes its count from channels but its pages from this list, so the two lists must always
     * have the same length and order, or getItem fails or shows the wrong channel's page.
     */
    public List<NewsItemFragment> pageFragments;
    /**
     * Position of the tab last chosen, written in onTabSelected before refreshCurrentPage reads
     * it. It starts at 0, the first channel. refreshCurrentPage compares it with the size of
     * pageFragments, so a value left over from an older, longer list is ignored rather than used.
     */
    public int selectedTab;
    /**
     * Index into the bubble task list of the task whose reward video was started. switchToTab
     * writes it and onVideoBack reads it for every scene other than 28. If taskBubble is replaced
     * in between, the same index is read from the new list.
     */
    public int clickedTaskIndex;

    /**
     * Set from FlagHolderBean events in onSignResoult. While it is false, showPendingDialogs may
     * open the sign dialog once the needLoadBubble flag is set.
     */
    public boolean signed = false;
    /**
     * Passed unchanged as the signDays extra when showPendingDialogs opens the sign dialog. No
     * method in this class assigns it after its 0 start value.
     */
    public int signDays = 0;
    /**
     * Blank final constant, assigned exactly once to 0 by the static initializer at the bottom of
     * the class, when the class is loaded.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Lets the first onResume skip loadMyCenter and the dialog check, because onViewCreated has
     * just sent the center request. Every later resume, such as a return from another activity,
     * runs both.
     */
    public boolean firstResume = true;
    /**
     * Tab order and page order both follow this list. It is rebuilt in onViewCreated, and its
     * length sets the tab count through ChannelPagerAdapter.getCount.
     */
    public List<Channel> channels = new ArrayList<>();
    public ChannelAdapter channelAdapter;
    //****************************************************************************** 动画
    public ArrayList<RelativeLayout> animatedLayouts;    // 动画的四个View
    /**
     * Holds the four slot title TextViews, added in the same order as animatedLayouts. Index i in
     * animatedLayouts, pointNums and pointTimes therefore always refers to the same slot, and code
     * that walks one list can use the same index in the others.
     */
    public ArrayList<TextView> pointNums;
    public int taskIndex;
    /**
     * Holds the four slot subtitle TextViews, in the same slot order as pointNums and
     * animatedLayouts.
     */
    public ArrayList<TextView> pointTimes;
    //****************************************************************************** 红包倒计时
    public CRedrainBean redrainBean;
    /**
     * Countdown for the red rain entry. onPause cancels it and sets it to null, so null means no
     * countdown is running and a new timer must be built to start one again.
     */
    public CountDownTimer redrainTimer;
    /**
     * Kept in step with redrainTimer: onPause sets it to false whenever it cancels and drops the
     * timer.
     */
    public boolean timerRunning;
    //****************************************************************************** 看视频记录时间
    public long videoStart = 0;
    public long videoEnd = 0;

    /**
     * Runs on the main thread for each IntHolderBean posted while this fragment is registered,
     * which is from onViewCreated to onDestroy. The event's value is used as a tab position:
     * selecting that tab moves the pager through onTabSelected. The list view and its container
     * are then hidden, which closes the channel list once a channel is picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlClick(IntHolderBean flEvent) {
        this.binding.tabLayout.selectTab(this.binding.tabLayout.getTabAt(flEvent.value), true);
        this.binding.listView.setVisibility(View.GONE);
        this.binding.listContainer.setVisibility(View.GONE);
    }

    /**
     * Stops work that should not run while the screen is hidden. Each of the four slot layouts has
     * its running animation cleared, and the red rain countdown is stopped.
     */
    @Override
    public void onPause() {
        super.onPause();

        // 动画取消
        for(int i = 0; i < this.animatedLayouts.size(); i++) {
            this.animatedLayouts.get(i).clearAnimation();
        }

        // The timer, its running flag and the field are cleared together so the three never
        // disagree. After this, any countdown must be started with a new CountDownTimer, since the
        // cancelled one is discarded.
        if(this.redrainTimer != null) {
            this.redrainTimer.cancel();
            this.timerRunning = false;
            this.redrainTimer = null;
        }
    }

    /**
     * Refreshes the reward figures each time the screen comes back. Center data and pending
     * dialogs are handled only from the second resume onward. Task bubbles are requested on every
     * resume, including the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows directly after onViewCreated, which already called
        // loadMyCenter, so only the flag is flipped here. Later resumes refetch the center data
        // and then run the dialog check.
        if(this.firstResume) {
            this.firstResume = false;
        } else {
            this.loadMyCenter();
            this.showPendingDialogs();
        }

        // The binding is null if the view has not been created. titleText shows AppState's
        // totalReward as a plain number, and countText shows formatTotalMoney followed by the 元
        // unit. Both values are read from AppState at this moment, not from the pending center
        // response.
        if(this.binding != null) {
            this.binding.titleText.setText(String.valueOf(AppState.getInstance().totalReward));
            this.binding.countText.setText(AppState.getInstance().formatTotalMoney() + "元");
        }
        // Refetches the bubble tasks on every resume. The result reaches the screen through
        // taskBubble and TaskBubbleObserver, not through a return value.
        this.loadTaskBubble();

        // Posts a FlaggedTypeInfo built with false and 1 to every EventBus subscriber of that
        // type, once per resume.
        EventBus.getDefault().post(new FlaggedTypeInfo(false, 1));
    }

    /**
     * Runs on the main thread for each FlagHolderBean event. It only stores the enabled flag; the
     * next showPendingDialogs call reads it to decide whether to open the sign dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignResoult(FlagHolderBean signEvent) {
        this.signed = signEvent.enabled;
    }

    /**
     * Runs after onCreateView has set binding, so every binding field used here exists. The
     * LiveData observers are tied to getViewLifecycleOwner, which stops them when the view is
     * destroyed even though the fragment itself lives on.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.infoIcon.setOnClickListener(new RefreshClickListener(this));
        // MyCenterObserver receives every value that MyCenterCallback sets, and TaskBubbleObserver
        // receives every value set by loadTaskBubble. Registering them here, before the first
        // requests at the end of this method, means no response can arrive before its observer is
        // in place.
        this.viewModel.myCenter.observe(this.getViewLifecycleOwner(), new MyCenterObserver(this));
        this.viewModel.taskBubble.observe(this.getViewLifecycleOwner(), new TaskBubbleObserver(this));
        this.binding.bottomImage.setOnClickListener(new ToggleListClickListener(this));
        this.binding.listContainer.setOnClickListener(new HideListClickListener(this));
        this.binding.bottomIcon.setOnClickListener(new ShareClickListener(this));
        this.binding.listIcon.setOnClickListener(new CashClickListener(this));
        this.binding.tabTitle.setOnClickListener(new RuleClickListener(this));
        this.binding.starImage.setOnClickListener(new LoginClickListener(this));
        this.binding.bottomLayout.setOnClickListener(new ToggleRedrainClickListener(this));
        this.binding.thumbImage.setOnClickListener(new ToggleDetailClickListener(this));
        this.binding.arrowImage.setOnClickListener(new ToggleRedrainClickListener2(this));
        this.binding.infoBadge.setOnClickListener(new OpenTaskTabClickListener(this));
        this.binding.infoArrow.setOnClickListener(new HideBubbleClickListener(this));
        // Builds the three parallel slot lists in one fixed order, so index i in each list refers
        // to the same slot. onPause walks animatedLayouts, so these lists must exist before the
        // first pause.
        this.animatedLayouts = new ArrayList();
        this.animatedLayouts.add(this.binding.footerLayout);
        this.animatedLayouts.add(this.binding.bannerLayout);
        this.animatedLayouts.add(this.binding.actionLayout);
        this.animatedLayouts.add(this.binding.promoLayout);
        this.pointNums = new ArrayList();
        this.pointNums.add(this.binding.footerTitle);
        this.pointNums.add(this.binding.bannerTitle);
        this.pointNums.add(this.binding.actionTitle);
        this.pointNums.add(this.binding.promoTitle);
        this.pointTimes = new ArrayList();
        this.pointTimes.add(this.binding.footerSubtitle);
        this.pointTimes.add(this.binding.bannerSubtitle);
        this.pointTimes.add(this.binding.actionSubtitle);
        this.pointTimes.add(this.binding.promoSubtitle);
        // Each slot layout, title and image gets its own listener object built with this fragment.
        // The listener's class decides what a tap does, so the view a listener is attached to
        // matters more than its name suggests.
        this.binding.footerLayout.setOnClickListener(new RedrainOpenClickListener(this));
        this.binding.bannerLayout.setOnClickListener(new Redrain4ClickListener(this));
        this.binding.actionLayout.setOnClickListener(new TabTwoClickListener(this));
        this.binding.promoLayout.setOnClickListener(new TabThreeAltClickListener(this));
        this.binding.flagImage.setOnClickListener(new TabZeroAltClickListener(this));
        this.binding.footerIcon.setOnClickListener(new TabOneAltClickListener(this));
        this.binding.bannerImage.setOnClickListener(new Redrain3ClickListener(this));
        this.binding.actionIcon.setOnClickListener(new TabThreeClickListener(this));
        this.binding.footerTitle.setOnClickListener(new TabZeroClickListener(this));
        this.binding.bannerTitle.setOnClickListener(new TabOneClickListener(this));
        this.binding.actionTitle.setOnClickListener(new Redrain2ClickListener(this));
        this.binding.promoTitle.setOnClickListener(new OpenRedrainClickListener(this));
        // Empties the list before it is rebuilt, so a second onViewCreated on the same fragment
        // does not keep the entries from an earlier view. Each addChannel call passes a tab title,
        // a channel id and this list; the order of the calls is the tab order.
        this.channels.clear();
        MapBuilder.addChannel(this,"推荐", 1022,channels);
        MapBuilder.addChannel(this,"娱乐", 1001,channels);
        MapBuilder.addChannel(this,"视频", 1057,channels);
        MapBuilder.addChannel(this,"热讯", 1081,channels);
        MapBuilder.addChannel(this,"健康", 1043,channels);
        MapBuilder.addChannel(this,"军事", 1012,channels);
        MapBuilder.addChannel(this,"母婴", 1042,channels);
        MapBuilder.addChannel(this,"生活", 1035,channels);
        MapBuilder.addChannel(this,"游戏", 1040,channels);
        MapBuilder.addChannel(this,"汽车", 1007,channels);
        MapBuilder.addChannel(this,"财经", 1006,channels);
        MapBuilder.addChannel(this,"科技", 1013,channels);
        MapBuilder.addChannel(this,"热点", 1021,channels);
        MapBuilder.addChannel(this,"图集", 1068,channels);
        MapBuilder.addChannel(this,"搞笑", 1025,channels);
        MapBuilder.addChannel(this,"体育", 1002,channels);
        MapBuilder.addChannel(this,"时尚", 1009,channels);
        MapBuilder.addChannel(this,"女人", 1034,channels);
        MapBuilder.addChannel(this,"本地", 1080,channels);
        MapBuilder.addChannel(this,"看点", 1047,channels);
        MapBuilder.addChannel(this,"动漫", 1055,channels);
        MapBuilder.addChannel(this,"小品", 1062,channels);
        MapBuilder.addChannel(this,"文化", 1036,channels);
        MapBuilder.addChannel(this,"手机", 1005,channels);
        // The last channel is built with the Channel constructor and appended directly. Like the
        // entries above, it ends up in channels and gets a page in the loop below.
        Channel channel = new Channel("房产",1008);
        this.channels.add(channel);
        // A new page list is made on each view creation. The loop below adds exactly one page per
        // channel, which keeps pageFragments and channels the same length.
        this.pageFragments = new ArrayList<>();

        for(int i = 0; i < this.channels.size(); ++i) {
            NewsItemFragment fragment = new NewsItemFragment();
            Bundle bundle = new Bundle();
            // Each page receives its channel's id under channelId and AppState's getZxAdId under
            // subChannelId. Both are read from the arguments Bundle, so they are restored with the
            // fragment's saved state.
            bundle.putInt("channelId", this.channels.get(i).channelId);
            bundle.putString("subChannelId", AppState.getInstance().getZxAdId());
            fragment.setArguments(bundle);
            this.pageFragments.add(fragment);
        }

        // Keeps one page on each side of the visible one loaded, so a swipe to a neighbor needs no
        // new load.
        binding.viewPager.setOffscreenPageLimit(1);
        // Registration here pairs with the unregister in onDestroy. Only between the two do
        // onFlClick and onSignResoult receive events.
        EventBus.getDefault().register(this);
        // Uses the child fragment manager because the pages are nested inside this fragment. The
        // adapter keeps the same two lists built above, so page i matches tab i.
        binding.viewPager.setAdapter(new ChannelPagerAdapter(this.pageFragments, this.channels, this.getChildFragmentManager(), this.getContext()));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                if(tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_home_tab_item);
                }

                // The custom layout item_home_tab_item must contain the title and line ids used
                // here; findViewById returns null if either is missing, and the calls below would
                // then throw.
                TextView countTv = tab.getCustomView().findViewById(com.kwad.sdk.R.id.title);
                View lineView = tab.getCustomView().findViewById(R.id.line);
                countTv.setTextAppearance(NewsFragment.this.getContext(), R.style.TabLayoutTextSizeNormal);
                lineView.setVisibility(View.INVISIBLE);
                countTv.setText(channels.get(tab.getPosition()).name);
            }

            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                selectedTab = tab.getPosition();
                if(tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_home_tab_item);
                }

                TextView countTv = tab.getCustomView().findViewById(com.kwad.sdk.R.id.title);
                View lineView = tab.getCustomView().findViewById(R.id.line);
                countTv.setTextAppearance(NewsFragment.this.getContext(), R.style.TabLayoutTextSize);
                lineView.setVisibility(View.VISIBLE);
                countTv.setText(channels.get(tab.getPosition()).name);
                // Must come after selectedTab is updated above, because refreshCurrentPage reloads
                // the page at selectedTab. Called in the other order, it would reload the page
                // that was just left.
                refreshCurrentPage();
            }

            // Does nothing, so tapping the tab that is already selected does not refresh the page.
            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
            }
        });
        // Links the tabs to the pager, taking the tab titles from the adapter's getPageTitle,
        // which returns each channel's name. The selection listener is added before this call, so
        // every later selection goes through onTabSelected.
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
        // The second argument, -1, is the ARGB int 0xFFFFFFFF, which is also white. Normal and
        // selected tab text therefore share one color, and the visible difference comes from the
        // text appearance and the underline.
        this.binding.tabLayout.setTabTextColors(this.getResources().getColor(R.color.white), -1);
        // First round of requests for this view: center data, then sign information, then the red
        // rain index. Each response goes only to its own callback object, and no code here waits
        // for one before sending the next.
        this.loadMyCenter();
        Context context = RetrofitClient.appContext;
        ApiService signCall=  RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        BaseBean<Object> dataBean=new BaseBean<>();
        // The body is built from an empty BaseBean. The sign information reply goes to
        // SignInfoCallback, built with this fragment.
        RetrofitClient.InstanceHolder.instance.subscribeObservable(signCall.getTaskSignInfo(this.createRequestBody(dataBean)), new SignInfoCallback(this));
        Logger2.log(Log.VERBOSE, "NewsFragment", "getRedrainData  = ");
        ApiService rainCall=  RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        BaseBean<Object> rainBean=new BaseBean<>();
        // The red rain index reply goes to RedrainDataCallback, built with this fragment and
        // false.
        RetrofitClient.InstanceHolder.instance.subscribeObservable(rainCall.getRedrainIndex(this.createRequestBody(rainBean)), new RedrainDataCallback(this, false));
    }

    /**
     * Opens at most one thing per call. The checks run in a fixed order: the login dialog, then
     * the sign dialog, then the red rain entry, and each dialog returns right after it starts. The
     * whole check is skipped while AppState's pendingFlag is true.
     */
    public final void showPendingDialogs() {
        if(!AppState.getInstance().pendingFlag) {
            Intent intent;
            // The flag is cleared before the user check, so it takes effect once. For example,
            // with the flag true and getIs_xs_award equal to 0, the flag becomes false, no login
            // dialog opens, and the call goes on to the sign check.
            if(this.viewModel.needLoadCenter.getValue()) {
                this.viewModel.needLoadCenter.setValue(false);
                MLogin user = AppState.getInstance().getLoginData();
                if(user != null && user.getIs_xs_award() == 1) {
                    intent = new Intent();
                    intent.setClass(this.getActivity(), LoginDialogActivity.class);
                    this.getActivity().startActivity(intent);
                    return;
                }
            }

            // Same once-only pattern: the flag is cleared first, and the sign dialog opens only
            // while signed is false, with signDays as its extra.
            if(this.viewModel.needLoadBubble.getValue()) {
                this.viewModel.needLoadBubble.setValue(false);
                if(!this.signed) {
                    intent = new Intent();
                    intent.setClass(this.getActivity(), SignDialogActivity.class);
                    intent.putExtra("signDays", this.signDays);
                    this.getActivity().startActivity(intent);
                    return;
                }
            }

            // When isRedRainReady holds, the red rain image is loaded into promoImage with Glide
            // and infoLayout is shown. The current time is then saved as the new show time, which
            // restarts the cooldown, and RedrainUiUpdater is posted to run 3000 ms later on the
            // current thread's looper.
            if(this.isRedRainReady()) {
                Glide.with(this.getContext()).load(R.mipmap.ic_hby).into(this.binding.promoImage);
                this.binding.infoLayout.setVisibility(View.VISIBLE);
                long curTime = System.currentTimeMillis();
                Logger2.log(Log.VERBOSE, "QYSPUtils", "setOpenDay -> " + curTime);
                // isRedRainReady reads this same key, so writing it here starts the next cooldown
                // from this moment. The value is stored as a long, which matches the Long cast
                // used when it is read back.
                AppUtils.putSharedValue(AppState.getInstance().getContext(), "qy_redrain_show_time", curTime);
                (new Handler()).postDelayed(new RedrainUiUpdater(this), 3000L);
            }

        }
    }

    /**
     * Returns false when no red rain data has been received yet. Otherwise the entry is ready when
     * at least one run is left and the time since it was last shown exceeds the cooldown. A
     * missing saved time reads as 0L, so the first check after install passes the time test
     * whenever getSy_num is above 0.
     */
    public final boolean isRedRainReady() {
        if(this.redrainBean == null) {
            return false;
        } else {
            long curTime = System.currentTimeMillis();
            long saveTime = (Long)AppUtils.getSharedValue(AppState.getInstance().getContext(), "qy_redrain_show_time", 0L);
            // getCdtime is in seconds and is scaled to milliseconds to match currentTimeMillis.
            // With a cdtime of 600, the cooldown is 600000 ms: 700000 ms since the last show
            // passes, and 500000 ms does not. The comparison is strict, so exactly 600000 ms still
            // fails.
            return this.redrainBean.getSy_num() > 0 && curTime - saveTime > this.redrainBean.getCdtime() * 1000;
        }
    }

    /**
     * Handles a tap on the bubble at index. taskBubble must already hold data and index must be
     * inside its task_list; otherwise the lookup throws. The task's status and its remaining time
     * decide whether anything happens before the scene dispatch.
     */
    public final void onTaskClick(int index) {
        MTaskItem taskItem = this.viewModel.taskBubble.getValue().getTask_list().get(index);
        if(taskItem.getTask_status() == 4) {
            ToastUtils.showShort("任务已完成");
        } else if(taskItem.getSy_time() <= 0) {
            if(taskItem.getTask_status() == 3) {
                ToastUtils.showShort("气泡视频已达上限");
            } else {
                // Each scene number opens a different activity or action, mostly with the task's
                // id. Scenes not listed, such as 4, 5, 12 and 16, do nothing, and so do scenes
                // above 18.
                switch(taskItem.getScene()) {
                    case 1:
                        AppUtils.startZpAdActivity(this.getContext(), taskItem.getId());
                        break;
                    case 2:
                        AppUtils.startDatiAdActivity(this.getContext(), taskItem.getId());
                        break;
                    case 3:
                        AppUtils.startCcyAdActivity(this.getContext(), taskItem.getId());
                        break;
                    case 6:
                        AppUtils.startSignAdActivity(this.getContext());
                        break;
                    // Passes the bubble's list index, not its id, so onVideoBack can find the same
                    // task again after the reward video ends.
                    case 7:
                        this.switchToTab(index);
                        break;
                    case 8:
                        this.tryClaimTask(taskItem);
                        break;
                    case 9:
                        AppUtils.startLahuoDialogActivity(this.getContext(), taskItem.getLogid(), taskItem.getPackagename(), String.valueOf(taskItem.getAmount()), String.valueOf(taskItem.getTxq_num()));
                        break;
                    // Starts MainActivity with index 0 using the fragment's context rather than
                    // the activity.
                    case 10:
                        Context context = this.getContext();
                        Intent intent = new Intent();
                        intent.setClass(context, MainActivity.class);
                        intent.putExtra("index", 0);
                        context.startActivity(intent);
                        break;
                    case 11:
                        AppUtils.startMainTab1(this.getContext());
                        break;
                    // Scene 13 goes through startRedRain, which switches to the main tab and posts
                    // an event shortly after.
                    case 13:
                        this.startRedRain();
                        break;
                    case 14:
                        AppUtils.startZixunActivity(this.getContext(), taskItem.getId(), taskItem.getTimes(), taskItem.getVtimes(), taskItem.getJg_time());
                        break;
                    case 15:
                        AppUtils.startKanzhuanActivity(this.getContext(), taskItem.getId());
                        break;
                    case 17:
                        AppUtils.startZixunVideoCountActivity(this.getContext(), taskItem.getId(), taskItem.getTimes(), taskItem.getVtimes(), taskItem.getJg_time());
                        break;
                    case 18:
                        AppUtils.startZixunVideoTimeActivity(this.getContext(), taskItem.getId(), taskItem.getTimes(), taskItem.getVtimes(), taskItem.getJg_time());
                }

            }
        }
    }

    // scene 28 is the red rain video; any other scene completes the clicked bubble task
    public void onVideoBack(String data, int scene) {
        // Scene 28 sends the red rain award with data wrapped in a CPhoneCollectionBean. It does
        // not touch the bubble list or clickedTaskIndex, and the reply goes to
        // RedrainSuccessCallback with true and the scene.
        if(scene == 28) {
            Logger2.log(Log.VERBOSE, "NewsFragment", "onRedRainVideoBack  = ");
            Context context = RetrofitClient.appContext;
            ApiService call=  RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            RetrofitClient.InstanceHolder.instance.subscribeObservable(call.awardRedrain(this.createRequestBody(new CPhoneCollectionBean(data))), new RedrainSuccessCallback(this, true, scene));
        } else {
            // Finds the task through clickedTaskIndex, which switchToTab set when the video
            // started. The task list must still hold an entry at that index when the video
            // returns.
            MTaskItem taskItem = this.viewModel.taskBubble.getValue().getTask_list().get(this.clickedTaskIndex);
            long id = taskItem.getId();
            int taskScene = taskItem.getScene();
            // Both values are zeroed before the request, so figures from an earlier award cannot
            // appear in the next reportVideo.
            this.videoStart = 0L;
            this.videoEnd = 0L;
            Context context = RetrofitClient.appContext;
            ApiService call=  RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            // The request carries the task id and the data string in a CTaskBean.
            // VideoLookedCallback receives the task's own scene from the list, not the scene
            // argument of this method.
            RetrofitClient.InstanceHolder.instance.subscribeObservable(call.awardZpAd(this.createRequestBody(new CTaskBean(id, data))), new VideoLookedCallback(this, taskScene));
        }
    }

    /**
     * Assumes the fragment is hosted by MainActivity. videoStart and videoEnd hold the coins and
     * vouchers that the reward callbacks stored, shown as decimal strings.
     */
    public void reportVideo(int scene) {
        ((MainActivity)this.getActivity()).showAwardDialog(scene, String.valueOf(this.videoStart), String.valueOf(this.videoEnd), "", "");
    }

    /**
     * A task can be claimed once its watched count reaches the required count; then the claim
     * dialog opens with the log id, amount and voucher count as strings. Otherwise a long toast
     * tells how many videos remain.
     */
    public final void tryClaimTask(MTaskItem taskItem) {
        if(taskItem.getVtimes() >= taskItem.getTimes()) {
            AppUtils.startLaxinDialogActivity(this.getContext(), taskItem.getLogid(), String.valueOf(taskItem.getAmount()), String.valueOf(taskItem.getTxq_num()));
        } else {
            // The remaining count is getTimes minus getVtimes. For example, times 5 and vtimes 3
            // put 2 into the message. Because this branch runs only when vtimes is below times,
            // the number shown is always at least 1.
            ToastUtils.showLong(MapBuilder.newBuilder("还未解锁，继续看").append(taskItem.getTimes() - taskItem.getVtimes()).append("个视频进行解锁该任务").toString());
        }
    }

    /**
     * Remembers position as clickedTaskIndex and asks the host activity to show a reward video for
     * scene 7. The cast requires the fragment to be hosted by MainActivity.
     */
    public final void switchToTab(int position) {
        this.clickedTaskIndex = position;
        MainActivity mainActivity = (MainActivity)this.getActivity();
        // rewardScene and rewardSource are set before tryShowRewardVideo is called, so
        // MainActivity already holds them when the video starts and ends.
        mainActivity.rewardScene = 7;
        mainActivity.rewardSource = "fra_0";
        mainActivity.tryShowRewardVideo(7, false);
    }

    /**
     * Requests the bubble tasks with an empty BaseBean body. A successful reply replaces
     * taskBubble as a whole; errors and unsuccessful replies are only logged and leave the old
     * value in place.
     */
    public final void loadTaskBubble() {
        Context context = RetrofitClient.appContext;
        ApiService call=  RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        BaseBean<Object> dataBean=new BaseBean<>();
        RetrofitClient.InstanceHolder.instance.subscribeObservable(call.getTaskBubbles(this.createRequestBody(dataBean)), new LoadingFragmentObserver(false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger2.log(Log.VERBOSE, "NewsFragment", "getTaskInfo 失败");
            }

            @Override
            public void onSuccess(Object entity) {
                BaseResultBean<MTaskBubbleData> responseBean = (BaseResultBean)entity;
                // doesSuccess separates a reply whose body reports failure from a transport error,
                // which goes to onError instead; both only log.
                if(responseBean.doesSuccess()) {
                    Logger2.log(Log.VERBOSE, "NewsFragment", "getTaskInfo 成功");
                    // setValue notifies TaskBubbleObserver at once. LiveData.setValue must be
                    // called on the main thread, so this callback must be delivered there.
                    viewModel.taskBubble.setValue(responseBean.getData());
                } else {
                    Logger2.log(Log.VERBOSE, "NewsFragment", "getTaskInfo 失败");
                }
            }
        });
    }

    /**
     * Switches MainActivity to its second tab and then, 500 ms later, runs PostEventRunnable2, so
     * the event is posted after the tab switch has been requested rather than together with it.
     */
    public final void startRedRain() {
        AppUtils.startMainTab2(this.getContext());
        (new Handler()).postDelayed(PostEventRunnable2.INSTANCE, 500L);
    }

    /**
     * Reloads the page for the selected tab. The bounds check skips the call when selectedTab is
     * not below the page count, so a stale position is ignored.
     */
    public void refreshCurrentPage() {
        if(this.selectedTab < this.pageFragments.size()) {
            this.pageFragments.get(this.selectedTab).refresh();
        }

    }

    /**
     * Requests the center data with an empty BaseBean body. MyCenterCallback, built with this
     * fragment and false, handles the reply.
     */
    public void loadMyCenter() {
        Context context = RetrofitClient.appContext;
        ApiService call=  RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        BaseBean<Object> dataBean=new BaseBean<>();
        RetrofitClient.InstanceHolder.instance.subscribeObservable(call.getMyCenter(this.createRequestBody(dataBean)), new MyCenterCallback(this, false));
    }
    /**
     * Inner observer for the center request. On success it pushes the data into the view model and
     * copies several figures into AppState; on failure it only logs.
     */
    public class MyCenterCallback extends LoadingFragmentObserver {
        public final NewsFragment fragment;

        /**
         * The flag is passed straight to LoadingFragmentObserver; fragment is kept so onSuccess
         * can reach the view model.
         */
        public MyCenterCallback(NewsFragment paramNewsFragment, boolean disable) {
            super(disable);
            this.fragment = paramNewsFragment;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Logger2.log(Log.VERBOSE, "NewsFragment", "getMyCenter 失败");
        }

        @Override
        public void onSuccess(Object param) {
            // The view model is updated first, so MyCenterObserver runs before the AppState fields
            // below change. An unsuccessful reply changes neither.
            BaseResultBean<MMyCenter> responseBean = (BaseResultBean)param;
            if(responseBean.doesSuccess()) {
                Logger2.log(Log.VERBOSE, "NewsFragment", "getMyCenter 成功");
                this.fragment.viewModel.myCenter.setValue(responseBean.getData());
                // Copies the day's coins, total credits, welfare status, voucher count and
                // fragment count into AppState, where other screens and onResume read them.
                AppState.getInstance().setTodayReward(responseBean.getData().getTodaycoin());
                AppState.getInstance().setTotalReward(responseBean.getData().getCredits());
                AppState.getInstance().status = responseBean.getData().getWelfare();
                AppState.getInstance().vouchers = responseBean.getData().getTxq_num();
                AppState.getInstance().phoneFragments = responseBean.getData().getFragment();
            } else {
                Logger2.log(Log.VERBOSE, "NewsFragment", "getMyCenter 失败");
            }

        }

    }
    /**
     * Shows or hides itemLayout; GONE also frees its space in the layout.
     */
    public final void setBubbleVisible(boolean isVisible) {
        this.binding.itemLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the guide in bottomLayout. Both icon animations are cleared first in either
     * case, so repeated calls restart them rather than leaving old ones running.
     */
    public final void setGuideVisible(boolean isVisible) {
        this.binding.pagerIcon.clearAnimation();
        this.binding.extraIcon.clearAnimation();
        if(isVisible) {
            // The circle and finger animations are loaded fresh on each call and started on
            // pagerIcon and extraIcon before the layout becomes visible.
            Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.qy_anim_yx_circle);
            this.binding.pagerIcon.startAnimation(anim);
            anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.qy_anim_yx_finger);
            this.binding.extraIcon.startAnimation(anim);
            this.binding.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            this.binding.bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Gets the view model, inflates fragment_news and checks each required view one by one. Only
     * when all are found does it build binding and return the root. The first view that is missing
     * throws.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // NewInstanceFactory builds NewsViewModel through its no-argument constructor; the
        // provider is scoped to this fragment, so later calls get back the same instance.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        this.viewModel = new ViewModelProvider(this, factory).get(NewsViewModel.class);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // id always holds the last id looked up, so when a lookup returns null the exception at
        // the end names that view. For example, if rv is missing, id equals R.id.rv when the throw
        // is reached.
        int id = R.id.bottom_coin;
        ImageView bottomCoin = (ImageView)view.findViewById(R.id.bottom_coin);
        if(bottomCoin != null) {
            id = R.id.coin;
            TextView coin = (TextView)view.findViewById(R.id.coin);
            if(coin != null) {
                id = R.id.coin_num;
                TextView coinNum = (TextView)view.findViewById(R.id.coin_num);
                if(coinNum != null) {
                    id = com.kwad.sdk.R.id.content;
                    TextView content = (TextView)view.findViewById(com.kwad.sdk.R.id.content);
                    if(content != null) {
                        id = R.id.fl;
                        ImageView fl = (ImageView)view.findViewById(R.id.fl);
                        if(fl != null) {
                            id = R.id.get;
                            TextView get = (TextView)view.findViewById(R.id.get);
                            if(get != null) {
                                id = R.id.how_bg;
                                ImageView howBg = (ImageView)view.findViewById(R.id.how_bg);
                                if(howBg != null) {
                                    id = R.id.how_close;
                                    ImageView howClose = (ImageView)view.findViewById(R.id.how_close);
                                    if(howClose != null) {
                                        id = R.id.how_layout;
                                        RelativeLayout howLayout = (RelativeLayout)view.findViewById(R.id.how_layout);
                                        if(howLayout != null) {
                                            id = R.id.how_sure;
                                            ImageView howSure = (ImageView)view.findViewById(R.id.how_sure);
                                            if(howSure != null) {
                                                id = com.kwad.sdk.R.id.icon;
                                                ImageView icon = (ImageView)view.findViewById(com.kwad.sdk.R.id.icon);
                                                if(icon != null) {
                                                    id = R.id.money;
                                                    TextView money = (TextView)view.findViewById(R.id.money);
                                                    if(money != null) {
                                                        id = R.id.new_how;
                                                        ImageView newHow = (ImageView)view.findViewById(R.id.new_how);
                                                        if(newHow != null) {
                                                            id = R.id.point1;
                                                            ImageView point1 = (ImageView)view.findViewById(R.id.point1);
                                                            if(point1 != null) {
                                                                id = R.id.point1_layout;
                                                                RelativeLayout point1Layout = (RelativeLayout)view.findViewById(R.id.point1_layout);
                                                                if(point1Layout != null) {
                                                                    id = R.id.point1_num;
                                                                    TextView point1Num = (TextView)view.findViewById(R.id.point1_num);
                                                                    if(point1Num != null) {
                                                                        id = R.id.point1_time;
                                                                        TextView point1Time = (TextView)view.findViewById(R.id.point1_time);
                                                                        if(point1Time != null) {
                                                                            id = R.id.point2;
                                                                            ImageView point2 = (ImageView)view.findViewById(R.id.point2);
                                                                            if(point2 != null) {
                                                                                id = R.id.point2_layout;
                                                                                RelativeLayout point2Layout = (RelativeLayout)view.findViewById(R.id.point2_layout);
                                                                                if(point2Layout != null) {
                                                                                    id = R.id.point2_num;
                                                                                    TextView point2Num = (TextView)view.findViewById(R.id.point2_num);
                                                                                    if(point2Num != null) {
                                                                                        id = R.id.point2_time;
                                                                                        TextView point2Time = (TextView)view.findViewById(R.id.point2_time);
                                                                                        if(point2Time != null) {
                                                                                            id = R.id.point3;
                                                                                            ImageView point3 = (ImageView)view.findViewById(R.id.point3);
                                                                                            if(point3 != null) {
                                                                                                id = R.id.point3_layout;
                                                                                                RelativeLayout point3Layout = (RelativeLayout)view.findViewById(R.id.point3_layout);
                                                                                                if(point3Layout != null) {
                                                                                                    id = R.id.point3_num;
                                                                                                    TextView point3Num = (TextView)view.findViewById(R.id.point3_num);
                                                                                                    if(point3Num != null) {
                                                                                                        id = R.id.point3_time;
                                                                                                        TextView point3Time = (TextView)view.findViewById(R.id.point3_time);
                                                                                                        if(point3Time != null) {
                                                                                                            id = R.id.point4;
                                                                                                            ImageView point4 = (ImageView)view.findViewById(R.id.point4);
                                                                                                            if(point4 != null) {
                                                                                                                id = R.id.point4_layout;
                                                                                                                RelativeLayout point4Layout = (RelativeLayout)view.findViewById(R.id.point4_layout);
                                                                                                                if(point4Layout != null) {
                                                                                                                    id = R.id.point4_num;
                                                                                                                    TextView point4Num = (TextView)view.findViewById(R.id.point4_num);
                                                                                                                    if(point4Num != null) {
                                                                                                                        id = R.id.point4_time;
                                                                                                                        TextView point4Time = (TextView)view.findViewById(R.id.point4_time);
                                                                                                                        if(point4Time != null) {
                                                                                                                            id = R.id.progress;
                                                                                                                            TextView progress = (TextView)view.findViewById(R.id.progress);
                                                                                                                            if(progress != null) {
                                                                                                                                id = R.id.rain_bg;
                                                                                                                                ImageView rainBg = (ImageView)view.findViewById(R.id.rain_bg);
                                                                                                                                if(rainBg != null) {
                                                                                                                                    id = R.id.rain_bg_layout;
                                                                                                                                    RelativeLayout rainBgLayout = (RelativeLayout)view.findViewById(R.id.rain_bg_layout);
                                                                                                                                    if(rainBgLayout != null) {
                                                                                                                                        id = R.id.rp;
                                                                                                                                        ImageView rp = (ImageView)view.findViewById(R.id.rp);
                                                                                                                                        if(rp != null) {
                                                                                                                                            id = R.id.rp_bg;
                                                                                                                                            ImageView rpBg = (ImageView)view.findViewById(R.id.rp_bg);
                                                                                                                                            if(rpBg != null) {
                                                                                                                                                id = R.id.rp_close;
                                                                                                                                                ImageView rpClose = (ImageView)view.findViewById(R.id.rp_close);
                                                                                                                                                if(rpClose != null) {
                                                                                                                                                    id = R.id.rp_des;
                                                                                                                                                    TextView rpDes = (TextView)view.findViewById(R.id.rp_des);
                                                                                                                                                    if(rpDes != null) {
                                                                                                                                                        id = R.id.rp_layout;
                                                                                                                                                        RelativeLayout rpLayout = (RelativeLayout)view.findViewById(R.id.rp_layout);
                                                                                                                                                        if(rpLayout != null) {
                                                                                                                                                            id = R.id.rp_name;
                                                                                                                                                            TextView rpName = (TextView)view.findViewById(R.id.rp_name);
                                                                                                                                                            if(rpName != null) {
                                                                                                                                                                id = R.id.rp_num;
                                                                                                                                                                TextView rpNum = (TextView)view.findViewById(R.id.rp_num);
                                                                                                                                                                if(rpNum != null) {
                                                                                                                                                                    id = R.id.rv;
                                                                                                                                                                    RecyclerView rv = (RecyclerView)view.findViewById(R.id.rv);
                                                                                                                                                                    if(rv != null) {
                                                                                                                                                                        id = R.id.rv_layout;
                                                                                                                                                                        RelativeLayout rvLayout = (RelativeLayout)view.findViewById(R.id.rv_layout);
                                                                                                                                                                        if(rvLayout != null) {
                                                                                                                                                                            id = R.id.sign;
                                                                                                                                                                            ImageView sign = (ImageView)view.findViewById(R.id.sign);
                                                                                                                                                                            if(sign != null) {
                                                                                                                                                                                id = R.id.sign_money;
                                                                                                                                                                                ImageView signMoney = (ImageView)view.findViewById(R.id.sign_money);
                                                                                                                                                                                if(signMoney != null) {
                                                                                                                                                                                    id = R.id.sign_title;
                                                                                                                                                                                    TextView signTitle = (TextView)view.findViewById(R.id.sign_title);
                                                                                                                                                                                    if(signTitle != null) {
                                                                                                                                                                                        id = R.id.success_bg;
                                                                                                                                                                                        ImageView successBg = (ImageView)view.findViewById(R.id.success_bg);
                                                                                                                                                                                        if(successBg != null) {
                                                                                                                                                                                            id = R.id.success_close;
                                                                                                                                                                                            ImageView successClose = (ImageView)view.findViewById(R.id.success_close);
                                                                                                                                                                                            if(successClose != null) {
                                                                                                                                                                                                id = R.id.success_content;
                                                                                                                                                                                                TextView successContent = (TextView)view.findViewById(R.id.success_content);
                                                                                                                                                                                                if(successContent != null) {
                                                                                                                                                                                                    id = R.id.success_des;
                                                                                                                                                                                                    TextView successDes = (TextView)view.findViewById(R.id.success_des);
                                                                                                                                                                                                    if(successDes != null) {
                                                                                                                                                                                                        id = R.id.success_layout;
                                                                                                                                                                                                        RelativeLayout successLayout = (RelativeLayout)view.findViewById(R.id.success_layout);
                                                                                                                                                                                                        if(successLayout != null) {
                                                                                                                                                                                                            id = R.id.success_title;
                                                                                                                                                                                                            TextView successTitle = (TextView)view.findViewById(R.id.success_title);
                                                                                                                                                                                                            if(successTitle != null) {
                                                                                                                                                                                                                id = R.id.tab;
                                                                                                                                                                                                                MinSpacingTabLayout tab = (MinSpacingTabLayout)view.findViewById(R.id.tab);
                                                                                                                                                                                                                if(tab != null) {
                                                                                                                                                                                                                    id = R.id.task_layout;
                                                                                                                                                                                                                    RelativeLayout taskLayout = (RelativeLayout)view.findViewById(R.id.task_layout);
                                                                                                                                                                                                                    if(taskLayout != null) {
                                                                                                                                                                                                                        id = com.kwad.sdk.R.id.title;
                                                                                                                                                                                                                        TextView title = (TextView)view.findViewById(com.kwad.sdk.R.id.title);
                                                                                                                                                                                                                        if(title != null) {
                                                                                                                                                                                                                            id = R.id.top_layout;
                                                                                                                                                                                                                            RelativeLayout topLayout = (RelativeLayout)view.findViewById(R.id.top_layout);
                                                                                                                                                                                                                            if(topLayout != null) {
                                                                                                                                                                                                                                id = R.id.tx;
                                                                                                                                                                                                                                TextView tx = (TextView)view.findViewById(R.id.tx);
                                                                                                                                                                                                                                if(tx != null) {
                                                                                                                                                                                                                                    id = R.id.voice_title;
                                                                                                                                                                                                                                    TextView voiceTitle = (TextView)view.findViewById(R.id.voice_title);
                                                                                                                                                                                                                                    if(voiceTitle != null) {
                                                                                                                                                                                                                                        id = R.id.vp;
                                                                                                                                                                                                                                        NoScrollViewPager pager = (NoScrollViewPager)view.findViewById(R.id.vp);
                                                                                                                                                                                                                                        if(pager != null) {
                                                                                                                                                                                                                                            id = R.id.zxyd_bg;
                                                                                                                                                                                                                                            ImageView zxydBg = (ImageView)view.findViewById(R.id.zxyd_bg);
                                                                                                                                                                                                                                            if(zxydBg != null) {
                                                                                                                                                                                                                                                id = R.id.zxyd_circle;
                                                                                                                                                                                                                                                ImageView zxydCircle = (ImageView)view.findViewById(R.id.zxyd_circle);
                                                                                                                                                                                                                                                if(zxydCircle != null) {
                                                                                                                                                                                                                                                    id = R.id.zxyd_finger;
                                                                                                                                                                                                                                                    ImageView zxydFinger = (ImageView)view.findViewById(R.id.zxyd_finger);
                                                                                                                                                                                                                                                    if(zxydFinger != null) {
                                                                                                                                                                                                                                                        id = R.id.zxyd_layout;
                                                                                                                                                                                                                                                        RelativeLayout zxydLayout = (RelativeLayout)view.findViewById(R.id.zxyd_layout);
                                                                                                                                                                                                                                                        if(zxydLayout != null) {
                                                                                                                                                                                                                                                            id = R.id.zz;
                                                                                                                                                                                                                                                            ImageView zz = (ImageView)view.findViewById(R.id.zz);
                                                                                                                                                                                                                                                            if(zz != null) {
                                                                                                                                                                                                                                                                id = R.id.zz_title;
                                                                                                                                                                                                                                                                TextView zzTitle = (TextView)view.findViewById(R.id.zz_title);
                                                                                                                                                                                                                                                                if(zzTitle != null) {
                                                                                                                                                                                                                                                                    // FullPageBinding receives the views by argument
                                                                                                                                                                                                                                                                    // position, not by name, so this order must match
                                                                                                                                                                                                                                                                    // its constructor exactly. The root is cast to
                                                                                                                                                                                                                                                                    // RelativeLayout, so the layout's root element must
                                                                                                                                                                                                                                                                    // be one.
                                                                                                                                                                                                                                                                    this.binding = new FullPageBinding((RelativeLayout)view, zxydBg, point3Time, point3Num, point2Time, point4, point2Num, howBg, point3, point3Layout, howSure, point2, money, newHow, rp, point2Layout, coinNum, point1Time, icon, zxydLayout, point1Num, rpDes, howClose, rpLayout, title, coin, point1, point1Layout, progress, point4Time, get, fl, rainBgLayout, rpClose, sign, rpBg, point4Num, howLayout, content, rpNum, rv, rvLayout, bottomCoin, signMoney, signTitle, successBg, successClose, successContent, successDes, successLayout, successTitle, tab, point4Layout, rpName, topLayout, tx, voiceTitle, pager, zxydCircle, rainBg, zxydFinger, taskLayout, zz, zzTitle);
                                                                                                                                                                                                                                                                    return view;
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup above returned null. getResourceName turns id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Unregisters from EventBus, pairing with the register call in onViewCreated, so no events
     * reach this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Feeds the pager from two parallel lists: the count and titles come from channels, and the
     * pages come from fragments. Both lists must keep the same length and order.
     */
    public class ChannelPagerAdapter extends FragmentPagerAdapter {
        public List<NewsItemFragment> fragments;
        public final List<Channel> channels;

        /**
         * The lists are stored as references, so later changes to channels also change getCount.
         */
        public ChannelPagerAdapter(List<NewsItemFragment> fragments, List<Channel> channels, FragmentManager fm, Context context) {
            super(fm);
            this.fragments = fragments;
            this.channels = channels;
        }

        @Override
        public int getCount() {
            // Counts channels rather than fragments, which is why the two lists must stay the same
            // length.
            return this.channels.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt page for position; no fragment is created here.
            return this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title for each page, which setupWithViewPager uses when it creates the tabs.
            return this.channels.get(position).name;
        }
    }

    /**
     * Adds a fixed gap around each item of a RecyclerView.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Rect.set takes left, top, right, bottom, so each item gets 6 on the sides, 10 above
            // and 5 below. These are raw pixels, not dp.
            outRect.set(6, 10, 6, 5);
        }
    }

    /**
     * Lists channel names in a RecyclerView. Each row is a text item from item_home_fl.
     */
    public class ChannelAdapter extends RecyclerView.Adapter {
        public List<Channel> channelList;

        public ChannelAdapter(List<Channel> channelList) {
            this.channelList = channelList;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false, so the RecyclerView adds the row itself.
            View inflate = MapBuilder.inflate(viewGroup,R.layout.item_home_fl, viewGroup, false);
            return new ChannelViewHolder(inflate);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;
            // Reads the channel at i and sets its name as the row text.
            Channel channel = this.channelList.get(i);
            channelViewHolder.title.setText(channel.name);
            // The click listener keeps the adapter position i from bind time; each bind makes a
            // new listener.
            channelViewHolder.title.setOnClickListener(new PostEventClickListener(i));
        }

        @Override
        public int getItemCount() {
            // A null channelList counts as empty, so the list shows no rows instead of throwing.
            return this.channelList == null ? 0 : this.channelList.size();
        }

        /**
         * Holds the row's text view, found once when the holder is created rather than on every
         * bind.
         */
        public class ChannelViewHolder extends RecyclerView.ViewHolder {
            public TextView title;

            public ChannelViewHolder(@NonNull View itemView) {
                super(itemView);
                // The item layout must contain a view with id content; otherwise title is null and
                // onBindViewHolder throws.
                this.title = itemView.findViewById(com.kwad.sdk.R.id.content);
            }
        }
    }

    /**
     * Pairs a tab title with the channel id that is passed to the page's arguments.
     */
    public class Channel {
        public String name;
        public int channelId;

        public Channel(String name, int channelId) {
            this.name = name;
            this.channelId = channelId;
        }

        @Override
        public String toString() {
            // Returns the name, so code that prints a Channel shows its title.
            return this.name;
        }
    }

    static {
        // Runs once when the class is loaded and gives the blank final its only value, 0.
        DEFAULT_INDEX = 0;
    }
}
