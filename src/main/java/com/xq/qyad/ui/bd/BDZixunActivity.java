/*
 * Shows a news screen with a fixed list of channels, each backed by its own NewsItemFragment in a
 * ViewPager that is linked to a TabLayout. onCreate fills the channel list, builds one fragment
 * per channel with that channel's id in its arguments, and wires the pager, tabs and click
 * listeners. The activity registers with the default EventBus in onCreate and unregisters in
 * onDestroy. While registered, an IndexBean event selects the tab at the event's index and hides
 * the list and content panels.
 */
package com.xq.qyad.ui.bd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.support.window.statusbar.StatusBarUtils;
import app.binding.MainPageBinding;
import app.bean.IndexBean;
import app.ads.ui.LoadingActivityBase;
import app.ui.listeners.BackClickListener;
import app.ui.listeners.EventPostClickListener;
import app.ui.listeners.ZixunListToggleListener;
import app.ui.listeners.ZixunTabListener;
import app.home.news.NewsItemFragment;
import app.data.AppState;

import com.xy.ldzjjs.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class BDZixunActivity extends LoadingActivityBase {

    /**
     * Parallel to channels: entry i is the fragment for channel i, and ChannelPagerAdapter relies
     * on both lists having the same length and order.
     */
    public List<NewsItemFragment> fragments;

    public MainPageBinding binding;

    public ChannelTabAdapter channelAdapter;
    public int tabIndex;
    /**
     * The same list instance is passed to ChannelPagerAdapter, so the pager's page count and
     * titles come straight from it.
     */
    public List<ChannelItem> channels = new ArrayList<>();

    /**
     * Uses the same raw pixel offsets for every item (6 left, 10 top, 6 right, 5 bottom); they are
     * not scaled by screen density.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull  Rect outRect, @NonNull  View view, @NonNull  RecyclerView parent, @NonNull  RecyclerView.State state) {
            outRect.set(6, 10, 6, 5);
        }
    }

    /**
     * Shows one item_home_fl row per ChannelItem, with the channel title as its text.
     */
    public class ChannelTabAdapter extends RecyclerView.Adapter {

        public List<ChannelItem> items;

        public ChannelTabAdapter(List<ChannelItem> items) {
            this.items = items;
        }

             @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself once the
            // holder is returned.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fl, parent, false);
            return new TabViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull   RecyclerView.ViewHolder holder, int position) {
            TabViewHolder h = (TabViewHolder) holder;
            ChannelItem item = items.get(position);
            h.titleView.setText(item.title);
            // The listener is given the position at bind time, so a click reports the row's index
            // in items.
            h.titleView.setOnClickListener(new EventPostClickListener(position));
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty list of rows instead of a NullPointerException.
            return items == null ? 0 : items.size();
        }

        public class TabViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public TabViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(com.kwad.sdk.R.id.content);
            }
        }
    }

    /**
     * Pairs a tab title with the numeric channel id that is passed to that channel's fragment.
     */
    public class ChannelItem {
        public String title;
        public int channelId;

        public ChannelItem(String title, int channelId) {
            this.title = title;
            this.channelId = channelId;
        }

        @Override
        public String toString() {
            // Returns the title so that default string rendering shows the channel name.
            return title;
        }
    }


    /**
     * The page count and titles come from channels and the pages from fragments. A position past
     * the end of fragments would throw in getItem.
     */
    public class ChannelPagerAdapter extends FragmentPagerAdapter {
        public List<NewsItemFragment> fragments;
        public final List<ChannelItem> channels;

        public ChannelPagerAdapter(
                List<NewsItemFragment> fragments,
                List<ChannelItem> channels,
                FragmentManager fm,
                Context context) {
            super(fm);
            this.fragments = fragments;
            this.channels = channels;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).title;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment that was built in advance; FragmentPagerAdapter asks for it
            // only when no fragment exists yet for that position.
            return fragments.get(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_zixun);

        // The binding's root becomes the content view, so every later binding lookup refers to
        // this layout.
        binding = MainPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StatusBarUtils.setStatusBar(this);

        // Registration lets onFlClick receive events. It must be matched by the unregister call in
        // onDestroy, or the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);


        getIntent().getLongExtra("taskId", 0L);

        binding.icon.setOnClickListener(new BackClickListener(this));

        // Clearing first keeps the list at exactly the 25 entries below, even if onCreate runs
        // again on this instance.
        channels.clear();
        channels.add(new ChannelItem("推荐", 1022));
        channels.add(new ChannelItem("娱乐", 1001));
        channels.add(new ChannelItem("视频", 1057));
        channels.add(new ChannelItem("热讯", 1081));
        channels.add(new ChannelItem("健康", 1043));
        channels.add(new ChannelItem("军事", 1012));
        channels.add(new ChannelItem("母婴", 1042));
        channels.add(new ChannelItem("生活", 1035));
        channels.add(new ChannelItem("游戏", 1040));
        channels.add(new ChannelItem("汽车", 1007));
        channels.add(new ChannelItem("财经", 1006));
        channels.add(new ChannelItem("科技", 1013));
        channels.add(new ChannelItem("热点", 1021));
        channels.add(new ChannelItem("图集", 1068));
        channels.add(new ChannelItem("搞笑", 1025));
        channels.add(new ChannelItem("体育", 1002));
        channels.add(new ChannelItem("时尚", 1009));
        channels.add(new ChannelItem("女人", 1034));
        channels.add(new ChannelItem("本地", 1080));
        channels.add(new ChannelItem("看点", 1047));
        channels.add(new ChannelItem("动漫", 1055));
        channels.add(new ChannelItem("小品", 1062));
        channels.add(new ChannelItem("文化", 1036));
        channels.add(new ChannelItem("手机", 1005));
        channels.add(new ChannelItem("房产", 1008));

        fragments = new ArrayList<>();
        // Builds one fragment per channel, in the same order. Each fragment gets its own channelId
        // and the same subChannelId from AppState.
        for (int i = 0; i < channels.size(); i++) {
            NewsItemFragment fragment = new NewsItemFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("channelId", channels.get(i).channelId);
            arguments.putString("subChannelId", AppState.getInstance().getZxAdId());
            fragment.setArguments(arguments);
            fragments.add(fragment);
        }

        binding.imageView.setOnClickListener(new ZixunListToggleListener(this));

        // A limit of 1 keeps one page on each side of the current page alive.
        binding.viewPager.setOffscreenPageLimit(1);
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's page titles.
        binding.viewPager.setAdapter(new ChannelPagerAdapter(fragments, channels, getSupportFragmentManager(), this.getApplicationContext()));

        // register the tab selection listener once
        ZixunTabListener tabListener = new ZixunTabListener(this);
        binding.tabLayout.addOnTabSelectedListener(tabListener);

        // Creates one tab per pager page, titled by getPageTitle. From then on, selecting a tab
        // and swiping the pager stay in sync.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Normal and selected text colors are both white, so the selected tab is not marked by
        // text color.
        binding.tabLayout.setTabTextColors(getResources().getColor(R.color.white), Color.WHITE);
    }


    /**
     * Delivered on the main thread because it changes views. bean.index is a tab position, for
     * example 2 selects the third channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlClick(IndexBean bean) {

        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(bean.index), true);

        // Hides both panels after the tab switch, leaving the pager in view.
        binding.list.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Pairs with the register call in onCreate so the bus stops delivering events to this
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除订阅
        EventBus.getDefault().unregister(this);
    }
}
