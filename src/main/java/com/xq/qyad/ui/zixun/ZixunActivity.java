package com.xq.qyad.ui.zixun;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.cpu.listener.ZixunBackClickListener;
import app.ad.cpu.listener.ZixunCountView;
import app.ad.cpu.listener.ZixunEventClickListener;
import app.ad.cpu.listener.ZixunItemFragment;
import app.ad.cpu.listener.ZixunTabSelectListener;
import app.ad.cpu.listener.ZixunTabToggleListener;
import app.ads.ui.LoadingActivityBase;
import app.bean.IndexBean;
import app.bean.ToggleBean;
import app.binding.NoticeBinding;
import app.binding.TabPagerBinding;
import app.data.AppState;
import app.support.window.statusbar.StatusBarUtils;
import app.util.AppUtils;

import com.baidu.mobads.sdk.api.AppActivity;
import com.xq.qyad.widget.MinSpacingTabLayout;
import com.xq.qyad.widget.NoScrollViewPager;
import com.xy.ldzjjs.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * News reading task: one tab per news channel (a ZixunItemFragment each); opening an article shows
 * a reading countdown on its page, and each countdown that runs out reports one read to the task.
 */
public class ZixunActivity extends LoadingActivityBase {

    public TabPagerBinding binding;

    // 阅读任务
    public long taskId;
    /**
     * Replaced in onCreate by the intent extras allNum, num and time. These starting values are
     * the same as those extras' fallbacks.
     */
    public int allNum = 5; // 任务需要阅读的篇数
    public int readCount = 0; // 已读篇数
    public int time = 30; // 每篇阅读秒数

    public int currentIndex;
    /**
     * channels and fragments are parallel lists. Position i in both is the same channel, and the
     * pager pages and tab titles rely on that.
     */
    public List<Channel> channels = new ArrayList<>();
    public List<ZixunItemFragment> fragments = new ArrayList<>();
    public ChannelAdapter categoryAdapter;

    /** The reading countdown shown on the open article's page. */
    public ZixunCountView countView;

    /** One news channel of the content feed. */
    public class Channel {
        public String name;
        public int channelId;

        public Channel(String name, int channelId) {
            this.name = name;
            this.channelId = channelId;
        }
    }

    /** The channel grid of the channel panel; a tap selects that channel's tab. */
    public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelHolder> {
        /**
         * May be null; getItemCount then reports an empty grid.
         */
        public List<Channel> channels;

        public ChannelAdapter(List<Channel> channels) {
            this.channels = channels;
        }

        @NonNull
        @Override
        public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChannelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fl, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
            holder.titleView.setText(channels.get(position).name);
            // The listener gets the grid position. It selects the right tab only while the grid
            // lists the channels in tab order.
            holder.titleView.setOnClickListener(new ZixunEventClickListener(position));
        }

        @Override
        public int getItemCount() {
            return channels == null ? 0 : channels.size();
        }

        public class ChannelHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public ChannelHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.content);
            }
        }
    }

    /** Space around the cells of the channel grid. */
    public class ChannelItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Each side of each cell gets 5 dp, so two neighbouring cells sit 10 dp apart.
            int space = AppUtils.dip2px(ZixunActivity.this, 5);
            outRect.set(space, space, space, space);
        }
    }

    /**
     * Pages come from the prebuilt fragments list. getCount and getPageTitle index fragments and
     * channels by the same position.
     */
    public class ChannelPagerAdapter extends FragmentPagerAdapter {
        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).name;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the same instance each time. FragmentPagerAdapter calls getItem only when it
            // has no fragment yet for that position.
            return fragments.get(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_zixun, null, false);
        binding = new TabPagerBinding((RelativeLayout) root, (ImageView) root.findViewById(R.id.zx_back),
                NoticeBinding.bind(root.findViewById(R.id.zx_notice)), (ImageView) root.findViewById(R.id.zx_more),
                (RecyclerView) root.findViewById(R.id.zx_channel_list), (RelativeLayout) root.findViewById(R.id.zx_channel_panel),
                (MinSpacingTabLayout) root.findViewById(R.id.tab_layout), (RelativeLayout) root.findViewById(R.id.zx_top),
                (RelativeLayout) root.findViewById(R.id.zx_tab_bar), (NoScrollViewPager) root.findViewById(R.id.view_pager));
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusBar(this);
        // Delivers onFlClick and onToggle. It must stay paired with the unregister in onDestroy,
        // or the bus keeps holding this activity.
        EventBus.getDefault().register(this);

        taskId = getIntent().getLongExtra("taskId", 0);
        allNum = getIntent().getIntExtra("allNum", 5);
        readCount = getIntent().getIntExtra("num", 0);
        time = getIntent().getIntExtra("time", 30);
        // Must run after the extras are read, or the text shows the defaults.
        refreshProgressText();

        binding.icon.setOnClickListener(new ZixunBackClickListener(this));
        binding.badge.setOnClickListener(new ZixunTabToggleListener(this));

        // Tab order is this insertion order. Each number is the channelId handed to that page.
        channels.add(new Channel("推荐", 1022));
        channels.add(new Channel("娱乐", 1001));
        channels.add(new Channel("视频", 1057));
        channels.add(new Channel("热讯", 1081));
        channels.add(new Channel("健康", 1043));
        channels.add(new Channel("军事", 1012));
        channels.add(new Channel("母婴", 1042));
        channels.add(new Channel("生活", 1035));
        channels.add(new Channel("游戏", 1040));
        channels.add(new Channel("汽车", 1007));
        channels.add(new Channel("财经", 1006));
        channels.add(new Channel("科技", 1013));
        channels.add(new Channel("热点", 1021));
        channels.add(new Channel("图集", 1068));
        channels.add(new Channel("搞笑", 1025));
        channels.add(new Channel("体育", 1002));
        channels.add(new Channel("时尚", 1009));
        channels.add(new Channel("女人", 1034));
        channels.add(new Channel("本地", 1080));
        channels.add(new Channel("看点", 1047));
        channels.add(new Channel("动漫", 1055));
        channels.add(new Channel("小品", 1062));
        channels.add(new Channel("文化", 1036));
        channels.add(new Channel("手机", 1005));
        channels.add(new Channel("房产", 1008));
        // All fragments exist before the adapter is set, so getCount already sees every channel.
        for (Channel channel : channels) {
            ZixunItemFragment fragment = new ZixunItemFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("channelId", channel.channelId);
            // Every page gets the same subChannelId from AppState.
            arguments.putString("subChannelId", AppState.getInstance().getZxAdId());
            fragment.setArguments(arguments);
            fragments.add(fragment);
        }

        // One page on each side keeps its view; pages further away lose their views, but their
        // fragments stay.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new ChannelPagerAdapter(getSupportFragmentManager()));
        binding.tabLayout.addOnTabSelectedListener(new ZixunTabSelectListener(this));
        // Builds one tab per fragment from getPageTitle. The selection listener added above is
        // kept.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /** Shows the task's progress: reads needed and reads done. */
    public final void refreshProgressText() {
        // With allNum 5 and readCount 2 this reads 阅读5篇可完成任务，已读2篇，加油！
        binding.header.noticeDes.setText("阅读" + allNum + "篇可完成任务，已读" + readCount + "篇，加油！");
        binding.header.notice.setText("（小提示：阅读倒计时结束才会计入有效阅读）");
    }

    /** A channel picked in the channel panel: selects its tab and closes the panel. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlClick(IndexBean bean) {
        // bean.index must be below the tab count; outside it, getTabAt gives null.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(bean.index), true);
        binding.container.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
    }

    /**
     * An article page opened (enabled) or closed: the countdown is put on the open page and
     * started while the task still needs reads, and taken off when the page closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToggle(ToggleBean bean) {
        if (bean.enabled) {
            // No countdown once readCount reaches allNum, and none without a current AppActivity,
            // whose content view holds it.
            if (readCount < allNum && AppActivity.getActivity() != null) {
                showCountView();
            }
        } else {
            removeCountView();
        }
    }

    public final void showCountView() {
        // Only the first call builds and attaches the view. A repeat call restarts the timer on
        // the same view with a fresh listener.
        if (countView == null) {
            countView = new ZixunCountView(AppActivity.getActivity());
            // 61 x 90 dp, pinned 20 dp from the right and 120 dp from the top of the page's root.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dip2px(this, 61), AppUtils.dip2px(this, 90));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = AppUtils.dip2px(this, 20);
            params.topMargin = AppUtils.dip2px(this, 120);
            // The article page's first content child must be a RelativeLayout, or the cast below
            // throws.
            countView.setLayoutParams(params);
            ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).addView(countView);
        }
        // Each start counts the full time again, 30 seconds unless the intent set another value.
        countView.setCdTime(time);
        countView.setListener(new ZixunCountdownListener(this));
        countView.startTimer();
    }

    public final void removeCountView() {
        if (countView == null) {
            return;
        }
        // Stopped before it is detached, so it no longer ticks on a removed view.
        countView.stopTimer();
        try {
            if (countView.getParent() != null) {
                ((ViewGroup) countView.getParent()).removeView(countView);
            }
        } finally {
            // Cleared even if removal throws, so the next showCountView builds a new view.
            countView = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        // The countdown sits in another activity's view tree, so it is taken off there before this
        // activity goes away.
        removeCountView();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
