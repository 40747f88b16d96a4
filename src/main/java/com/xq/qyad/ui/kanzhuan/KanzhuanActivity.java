/*
 * Lists tasks in a RecyclerView and refreshes them on each resume. It sends CTaskReward(taskId,
 * "") through ApiService.subtractFloatBall, and TaskInfoCallback handles the reply.
 * KanzhuanAdapter binds each MKanzhuanItem, styles status 2 as already claimed, and hands clicks
 * to AdapterItemClickListener with the row position. openDetail opens KanzhuanDetailActivity for
 * one item. A StringPairBean posted on EventBus is stored as a pending reward, and the next
 * onResume turns it into one RewardAdFullActivity launch.
 */
package com.xq.qyad.ui.kanzhuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bean.StringPairBean;
import app.binding.RecyclerPageBinding;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.ads.ui.BaseAdActivity;
import app.ui.kanzhuan.ActivityCloseListener;
import app.ui.kanzhuan.AdapterItemClickListener;
import app.ui.kanzhuan.TaskInfoCallback;

import com.xq.qyad.bean.dt.CTaskReward;
import com.xq.qyad.bean.task.MKanzhuanItem;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xy.ldzjjs.R;

import app.support.window.statusbar.StatusBarUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KanzhuanActivity extends BaseAdActivity {


    public static class KanzhuanAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<MKanzhuanItem> items;
        public ItemClickListener listener;

        public KanzhuanAdapter(Context context, List<MKanzhuanItem> items, ItemClickListener listener) {
            this.items = items;
            this.context = context;
            this.listener = listener;
        }


        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can be attached before data arrives.
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kanzhuan, parent, false);
            return new KanzhuanViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            KanzhuanViewHolder viewHolder = (KanzhuanViewHolder) holder;
            MKanzhuanItem item = items.get(position);
            viewHolder.titleView.setText(item.getName());
            viewHolder.descView.setText(item.getDesc());
            viewHolder.coinNumView.setText(item.getShow_amount());
            // Status 2 is the claimed state. Both branches set the background, text colour and
            // label, because a recycled holder keeps the previous row's styling.
            if (item.getStatus() == 2) {
                viewHolder.coinView.setBackgroundResource(R.mipmap.ic_kz_coin_do);
                viewHolder.coinNumView.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.statusView.setText("已领取");
            } else {
                viewHolder.coinView.setBackgroundResource(R.mipmap.ic_kz_coin);
                viewHolder.coinNumView.setTextColor(context.getResources().getColor(R.color.color_kz_undo));
                viewHolder.statusView.setText("点击领取");
            }
            // The position is captured at bind time, and each bind replaces the old listener with
            // a new one.
            viewHolder.rootLayout.setOnClickListener(new AdapterItemClickListener(this, position));
        }


        public static class KanzhuanViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView descView;
            public TextView coinNumView;
            public TextView statusView;
            public ImageView coinView;
            public RelativeLayout rootLayout;

            /**
             * Finds the row views once per inflated item, so binding skips repeated lookups.
             */
            public KanzhuanViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                descView = itemView.findViewById(R.id.des);
                coinNumView = itemView.findViewById(R.id.coin_num);
                statusView = itemView.findViewById(R.id.status);
                coinView = itemView.findViewById(R.id.coin);
                rootLayout = itemView.findViewById(R.id.root);
            }
        }
    }

    public interface ItemClickListener {
    }


    //间隙
    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Adds a 20-pixel gap below every row, the last one included.
            outRect.set(0, 0, 0, 20);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanzhuan);
        View root = getLayoutInflater().inflate(R.layout.activity_kanzhuan, null, false);
        ImageView backImage = root.findViewById(R.id.back);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerview);
        ImageView ruleImage = root.findViewById(R.id.rule);
        RelativeLayout titleLayout = root.findViewById(R.id.title_layout);
        // 第一个缺失的必需控件，全部存在时为0
        int missingId = backImage == null ? R.id.back
                : recyclerView == null ? R.id.recyclerview
                : ruleImage == null ? R.id.rule
                : titleLayout == null ? R.id.title_layout : 0;
        // A missing view stops creation here with its resource name in the message.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = new RecyclerPageBinding((RelativeLayout) root, backImage, recyclerView, ruleImage, titleLayout);
        setContentView(binding.rootView);
        StatusBarUtils.setStatusBar(this);
        // Registered for the whole activity lifetime, not just while resumed. A reward event that
        // arrives while another screen is on top is therefore still recorded.
        EventBus.getDefault().register(this);

        // Defaults to 0 when the extra is absent.
        taskId = getIntent().getLongExtra("taskId", 0);
        binding.backImage.setOnClickListener(new ActivityCloseListener(this));
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.listView.addItemDecoration(new KanzhuanActivity.SpacingDecoration());
        // With no item animator, row updates are redrawn without change animations.
        binding.listView.setItemAnimator(null);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the list reloads when the user returns from a detail screen.
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                service.subtractFloatBall(getRequestBody(new CTaskReward(taskId, ""))),
                new TaskInfoCallback(KanzhuanActivity.this));

        // The flag is cleared after one launch, so each stored event opens the reward screen once.
        // A newer event overwrites reward before that launch.
        if (pendingRewardAd) {
            Intent intent = new Intent();
            intent.setClass(KanzhuanActivity.this, RewardAdFullActivity.class);
            // Both values are sent as strings, and the result comes back under request code 10086.
            intent.putExtra("coin", String.valueOf(reward.first));
            intent.putExtra("txq", String.valueOf(reward.second));
            intent.putExtra("scene", 15);
            startActivityForResult(intent, 10086);
            pendingRewardAd = false;
        }
    }

    public final void openDetail(MKanzhuanItem item) {
        Intent intent = new Intent();
        intent.setClass(KanzhuanActivity.this, KanzhuanDetailActivity.class);
        intent.putExtra("taskId", item.getId());
        intent.putExtra("channelId", item.getTarget());
        intent.putExtra("titleString", item.getName());
        intent.putExtra("showAmount", item.getShow_amount());
        // Matches the adapter: only status 2 counts as finished.
        intent.putExtra("isFinish", item.getStatus() == 2 ? true : false);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    public long taskId;
    public RecyclerPageBinding binding;
    public KanzhuanActivity.KanzhuanAdapter adapter;

    /**
     * Set by the event handler below and consumed in onResume.
     */
    public boolean pendingRewardAd;
    public StringPairBean reward;
    public static final int INITIAL_COUNT = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRewardActivity(StringPairBean msg) {
        pendingRewardAd = true;
        reward = msg;
    }
}
