/*
 * Drives a cash-assist screen: onCreate wires tap listeners and three vertical lists, then sends
 * an index request and a cash-log request whose callbacks fill indexBean and cashLogs. refreshPage
 * turns indexBean into UI, meaning an animated amount, a progress bar, the remaining gap, the
 * button label and a countdown, and then requests the member log. A reward video goes through
 * three steps: clickWatchVideo checks indexBean's remaining count, logAdInfo reports the ad's eCPM
 * to the award endpoint, and onAdClosed opens a reward screen if rewardPacket is non-empty. Money
 * values are longs shown after division by 10000 with two decimals. countDownTimer and
 * timerRunning are shared timer state; only cancelTimer clears them.
 */
package com.xq.qyad.ui.fenretro;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeBinding;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.ads.ui.BaseAdActivity;
import app.fenretro.AnimatedTextUpdateListener;
import app.fenretro.CashExpireCountDownTimer;
import app.fenretro.CashLogCallback;
import app.fenretro.CloseActivityListener;
import app.fenretro.HideAwardPanelListener;
import app.fenretro.HideCashPanelAndRefreshListener;
import app.fenretro.HideCashPanelAndReloadListener;
import app.fenretro.CloseTopPanelListener;
import app.fenretro.HideRedPacketPanelListener;
import app.fenretro.HideTopPanelListener;
import app.fenretro.MemLogCallback;
import app.fenretro.FenretroIndexCallback;
import app.fenretro.FenretroRefreshListener;
import app.fenretro.FenretroReloadListener;
import app.fenretro.FenretroToggleOffListener;
import app.fenretro.FenretroToggleOnListener;
import app.fenretro.SendVideoLookedCallback;
import app.fenretro.ShowRedPacketPanelListener;
import app.data.Logger2;
import app.data.ToastUtils;
import app.support.window.statusbar.StatusBarUtils;

import com.anythink.core.api.ATAdInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.Fenretro.MFenretroCashLog;
import com.xq.qyad.bean.Fenretro.MFenretroIndexBean;
import com.xq.qyad.bean.Fenretro.MFenretroMemLog;
import com.xq.qyad.bean.dt.CTaskEcpmBean;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xy.ldzjjs.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FenretroIndexActivity extends BaseAdActivity {

    public HomeBinding binding;

    public static final int DEFAULT_TYPE = 0;

    public ArrayList<MFenretroCashLog> cashLogs;
    public ArrayList<MFenretroMemLog> memLogs;

    public CashLogAdapter cashLogAdapter;
    public MemLogAdapter memLogAdapter;
    public CountDownTimer countDownTimer;

    public boolean timerRunning = false;

    public String rewardPacket;

    public MFenretroIndexBean indexBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fenretro_index);
        binding = HomeBinding.inflate(getLayoutInflater());
        // The binding's root becomes the content view, so every later view access goes through
        // binding.
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusBar(this);

        binding.avatar.setOnClickListener(new CloseActivityListener(this));
        binding.footerText.setOnClickListener(new ShowRedPacketPanelListener(this));
        binding.arrow.setOnClickListener(new CloseTopPanelListener(this));
        binding.titleText.setOnClickListener(new HideTopPanelListener(this));
        binding.badge.setOnClickListener(new HideAwardPanelListener(this));
        binding.extraText.setOnClickListener(new HideRedPacketPanelListener(this));
        binding.icon.setOnClickListener(new HideCashPanelAndReloadListener(this));
        binding.timeText.setOnClickListener(new HideCashPanelAndRefreshListener(this));
        binding.emptyText.setOnClickListener(new FenretroRefreshListener(this));

        binding.infoLayout.setOnClickListener(new FenretroReloadListener(this));
        binding.listLayout.setOnClickListener(new FenretroToggleOnListener(this));
        binding.bottomLayout.setOnClickListener(new FenretroToggleOffListener(this));

        // memLogList gets no SpaceItemDecoration, while cashLogList and list1 each get a 10 px gap
        // under every item.
        binding.memLogList.setLayoutManager(new LinearLayoutManager(this));

        binding.cashLogList.setLayoutManager(new LinearLayoutManager(this));
        binding.list1.setLayoutManager(new LinearLayoutManager(this));

        binding.cashLogList.addItemDecoration(new SpaceItemDecoration());
        binding.list1.addItemDecoration(new SpaceItemDecoration());

        {
            Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "getFenretroIndex  = ");
            ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            // The index and cash-log requests are independent, so their responses can arrive in
            // either order.
            RetrofitClient.InstanceHolder.instance.subscribeObservable(apiService.getFenretroIndex(this.getRequestBody(new BaseBean())),
                    new FenretroIndexCallback(this, true));
        }

        {
            Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "getCashLog  = ");
            ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            RetrofitClient.InstanceHolder.instance.subscribeObservable(apiService.getFenretroCashLog(this.getRequestBody(new BaseBean())),
                    new CashLogCallback(this, false));
        }
    }

    public final void clickWatchVideo() {
        // A tap before the index request succeeds finds indexBean null and does nothing.
        if (indexBean == null) {
            return;
        }
        // Zero or a negative count means the daily limit is used up, and no video is offered.
        if (indexBean.getCan_do_num() <= 0) {
            ToastUtils.showLong("今日已达上限，明日再来");
            return;
        }

        tryShowRewardVideo(29, false);
    }

    /**
     * Sends the start request; IndexCallback then replaces indexBean and rebuilds the page from
     * it.
     */
    public final void startFenretro() {
        Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "startFenretro  = ");
        ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(apiService.startFenreTro(this.getRequestBody(new BaseBean())),
                new IndexCallback(this, true));
    }

    /**
     * true shows memLogList and highlights labelText; false shows cashLogList and highlights moreText. The
     * hidden list stays INVISIBLE, so it keeps its layout space.
     */
    public final void switchTab(boolean defaultType) {
        if (defaultType) {
            binding.divider.setVisibility(View.VISIBLE);
            binding.labelText.setTextColor(this.getResources().getColor(R.color.color_money));
            binding.separator.setVisibility(View.INVISIBLE);
            binding.moreText.setTextColor(this.getResources().getColor(R.color.white));

            binding.memLogList.setVisibility(View.VISIBLE);
            binding.cashLogList.setVisibility(View.INVISIBLE);

        } else {
            binding.divider.setVisibility(View.INVISIBLE);
            binding.labelText.setTextColor(this.getResources().getColor(R.color.white));
            binding.separator.setVisibility(View.VISIBLE);
            binding.moreText.setTextColor(this.getResources().getColor(R.color.color_money));

            binding.memLogList.setVisibility(View.INVISIBLE);
            binding.cashLogList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calling this repeatedly is harmless because the null check skips later calls. Clearing
     * timerRunning is what lets refreshPage start a fresh countdown.
     */
    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            timerRunning = false;
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The countdown timer is built with a reference to this activity, so it is cancelled here
        // to stop ticks after destruction.
        super.onDestroy();
        cancelTimer();
    }

    @Override
    public void onAdClosed() {
        // logAdInfo empties rewardPacket before each award request, so the reward screen opens
        // only if the field is filled again by close time. An earlier packet is not shown again.
        if (!TextUtils.isEmpty(rewardPacket)) {
            Intent intent = new Intent();
            intent.setClass(this, RewardAdFullActivity.class);
            intent.putExtra("rp",rewardPacket);
            intent.putExtra("rpName",  "助力红包已到账");
            intent.putExtra("scene", 6);
            startActivityForResult(intent, 10086);
        }
    }

    /**
     * Runs with the shown ad's info. The eCPM is sent as a string inside CTaskEcpmBean to the
     * award endpoint.
     */
    @Override
    public void logAdInfo(ATAdInfo info) {
          super.logAdInfo(info);

        String ecpm = String.valueOf(info.getEcpm());

        Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "sendVideoLooked  = ");
        rewardPacket = "";
        ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(apiService.awardFenretro(this.getRequestBody(new CTaskEcpmBean(ecpm))),
                new SendVideoLookedCallback(this, false));
    }


    /**
     * A raw Adapter, so onBindViewHolder must cast the holder itself; a null list counts as zero
     * items.
     */
    public static class CashLogAdapter extends RecyclerView.Adapter {

        public List<MFenretroCashLog> items;
        public Context context;

        public CashLogAdapter(List<MFenretroCashLog> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_fenretro_cash_log,parent, false);
            return new CashLogViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CashLogViewHolder viewHolder = (CashLogViewHolder) holder;

            MFenretroCashLog m = items.get(position);

            viewHolder.dateText.setText(m.getAdddate());
            // The amount in this line is fixed text and does not come from the log entry.
            viewHolder.descriptionText.setText(m.getNickname() + "助力完成获得100元现金");

            // 头像裁剪为圆形
            RequestOptions options = RequestOptions.circleCropTransform();

            // Loads the avatar URL through Glide tied to the adapter's context and crops it to a
            // circle before showing it.
            Glide.with(context)
                    .asBitmap()
                    .load(m.getAvatar())
                    .apply(options)
                    .into(viewHolder.avatar);

        }

        public static class CashLogViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatar;
            public TextView dateText;
            public TextView descriptionText;

            public CashLogViewHolder(@NonNull View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.icon);
                dateText = itemView.findViewById(R.id.time);
                descriptionText = itemView.findViewById(R.id.des);
            }
        }
    }

    /**
     * Same pattern as CashLogAdapter, without images, so it needs no Context.
     */
    public static class MemLogAdapter extends RecyclerView.Adapter {

        public List<MFenretroMemLog> items;

        public MemLogAdapter(List<MFenretroMemLog> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenretro_mem_log,parent, false);
            return new MemLogViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MemLogViewHolder viewHolder = (MemLogViewHolder) holder;

            MFenretroMemLog m = items.get(position);

            viewHolder.timeText.setText(m.getAdddate());
            // award is in ten-thousandths and is cut down to two decimals; for example, 12345
            // shows as 1.23 and 99 shows as 0.00. Building from a String keeps the value exact.
            BigDecimal bd = new BigDecimal(String.valueOf(m.getAward())).
                    divide(new BigDecimal(String.valueOf(10000)),2, BigDecimal.ROUND_DOWN);

            viewHolder.moneyText.setText("获得" + bd +"元");
        }

        public static class MemLogViewHolder extends RecyclerView.ViewHolder {
            public TextView timeText;
            public TextView moneyText;

            public MemLogViewHolder(@NonNull View itemView) {
                super(itemView);
                timeText = itemView.findViewById(R.id.time);
                TextView titleText = itemView.findViewById(R.id.title);
                moneyText = itemView.findViewById(R.id.money);
            }
        }
    }

    /**
     * Non-static inner class; it adds 10 pixels (not dp) below every item and nothing on the other
     * sides.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 10);
        }
    }


    /**
     * Static helper that needs activity.indexBean to be non-null, since every step reads it;
     * callers set indexBean first and then call this method.
     */
    public static void refreshPage(FenretroIndexActivity activity) {

        TextView textView = activity.binding.statusText;// 获取 TextView

        // The amount is formatted to two decimals, parsed back to a float and animated from 0 over
        // 5 seconds. AnimatedTextUpdateListener writes each frame into statusText.
        ValueAnimator animator = ValueAnimator.ofFloat(0, Float.parseFloat(activity.formatMoney(activity.indexBean.getMoney()))); // 创建动画对象，从 0 到当前金额执行动画
        animator.setDuration(5000); // 设置动画时长
        animator.addUpdateListener(new AnimatedTextUpdateListener(activity, textView)); // 添加动画更新监听器
        animator.start(); // 开始动画

        if (activity.indexBean.getCan_do_num() > 0) {
            activity.binding.emptyText.setText("看视频助力领现金");
        } else {

            activity.binding.emptyText.setText("明天再继续");
        }

        // Percent of the target reached, truncated. For example, money 250000 and cash_money
        // 1000000 give 25, and 999999 out of 1000000 gives 99.
        int  i = (int)(activity.indexBean.getMoney() * 100 / activity.indexBean.getCash_money());

        activity.binding.loading.setProgress(i);

        // The gap rounds UP, unlike formatMoney, so any non-zero gap shows at least 0.01. For
        // example, cash_money 1000000 minus money 999999 is 1, which shows as 0.01.
        activity.binding.nameText.setText("仅差" +
                new BigDecimal(String.valueOf(
                        (activity.indexBean.getCash_money() - activity.indexBean.getMoney())
                )).
                divide(new BigDecimal(String.valueOf(10000)),2, BigDecimal.ROUND_UP).toString()
        + "元");

        // 取消倒计时
        activity.cancelTimer();

        //初始化剩余秒数，毫秒
        long totalTime = activity.indexBean.getSy_time() * 1000L;

        // 更新剩余时间
        if (activity.timerRunning == false) {
            // cancelTimer has just cleared the flag whenever a timer existed, so each refresh
            // replaces the countdown with a new one of sy_time seconds ticking every second. The
            // 1000L keeps the millisecond product a long.
            activity.timerRunning = true;
            activity.countDownTimer = new CashExpireCountDownTimer(activity,totalTime, 1000);
            activity.countDownTimer.start();
        }


        {
            // The member log is fetched again on every refresh, after the timer is set up.
            Logger2.log(Log.VERBOSE, "FenretroIndexActivity", "getMemLog  = ");
            ApiService apiService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            RetrofitClient.InstanceHolder.instance.subscribeObservable(apiService.getFenretroMemLog(activity.getRequestBody(new BaseBean())),
                    new MemLogCallback(activity, false));
        }
    }

    /**
     * Converts ten-thousandths to a two-decimal string, truncating toward zero. For example, 12345
     * gives "1.23", 5 gives "0.00" and -12345 gives "-1.23".
     */
    public String formatMoney(long money) {

        BigDecimal bd = new BigDecimal(String.valueOf(money)).
                divide(new BigDecimal(String.valueOf(10000)),2, BigDecimal.ROUND_DOWN);
        return bd.toString();
    }

}
