/*
 * Shows a seven-day sign-in page and reports each sign-in and reward to the server after an ad. On
 * create it binds the layout, collects the seven day cells, asks the server for sign info through
 * SignInfoCallback and starts a native ad. When the base ad class reports a shown ad, logAdInfo
 * sends either the next day's sign award or a video award, depending on pendingAdReward.
 * onAdClosed then sends the cash request for pendingDay or opens the reward page. The same
 * pendingAdReward flag steers both methods, so it must be set before the ad plays and is cleared
 * only in onAdClosed.
 */
package com.xq.qyad.ui.sign;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdPageBinding;
import app.binding.DayCellBinding;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.ads.ui.BaseAdActivity;
import app.sign.listener.CloseClickListener;
import app.sign.listener.RuleClickListener;
import app.sign.listener.SignResultCallback;
import app.sign.listener.TaskItemClickListener;
import app.sign.listener.VideoAwardCallback;
import app.sign.listener.VideoSignClickListener;
import app.task.fragment.RewardSuccessView;
import app.calendar.CalendarHelper;
import app.data.AppState;
import app.data.Logger2;
import app.util.AppUtils;
import app.support.window.statusbar.StatusBarUtils;

import com.anythink.core.api.ATAdInfo;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.dt.CSignRPBean;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.bean.sign.CSignSuccess;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xy.ldzjjs.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignAdActivity extends BaseAdActivity {

    /**
     * Null until SignInfoCallback stores the server response; logAdInfo returns early while it or
     * its sign part is still null.
     */
    public MSignData signData;
    public AdPageBinding binding;
    /**
     * Holds the seven day cells in on-screen order, so index i is the cell for day i+1;
     * SignInfoCallback styles them by that index.
     */
    public ArrayList<DayCellBinding> dayViews = new ArrayList<>();
    /**
     * When true, the next ad reports a video award instead of a sign award, and closing the ad
     * sends the cash request for pendingDay.
     */
    public boolean pendingAdReward = false;
    public int pendingDay;

    public static final int DEFAULT_REWARD_TYPE = 0;
    /**
     * Reward text shown on the reward page after an ad closes; rewardType decides whether it is
     * passed as the coin or the txq extra.
     */
    public String coinText;

    public int rewardType;

    /** Listener handed to {@link SignTaskAdapter} for its task items. */
    public interface TaskActionListener {}

    /**
     * Lists the sign tasks; each row shows progress toward a day count and a button whose look
     * follows the task state.
     */
    public static class SignTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<MSignData.TaskListItem> tasks;
        public TaskActionListener itemListener;

        /**
         * The context argument is not stored; only the list and the listener are kept.
         */
        public SignTaskAdapter(List<MSignData.TaskListItem> tasks, Context context, TaskActionListener itemListener) {
            this.tasks = tasks;
            this.itemListener = itemListener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign, parent, false);
            TaskViewHolder holder = new TaskViewHolder(inflate);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            TaskViewHolder holder = (TaskViewHolder) viewHolder;
            // Progress is clamped to num, so a task past its goal shows a full bar. For example,
            // vtimes 5 and num 7 give 5*100/7 = 71, while vtimes 9 and num 7 clamp to 7 and give
            // 100.
            MSignData.TaskListItem bean = tasks.get(position);
            int prgText = bean.getVtimes();
            if (prgText>bean.getNum()){
                prgText = bean.getNum();
            }
            holder.progressBar.setProgress(prgText*100/bean.getNum());
            // States 0, 1 and 2 each set their own text and background. State 0 shows the days
            // still missing from the raw vtimes: num 7 and vtimes 3 give "差4天".
            if (bean.getState() == 0) {
                holder.buttonView.setText("差" + (bean.getNum() - bean.getVtimes()) + "天");
                holder.buttonView.setBackgroundResource(R.drawable.dw_home_btn_undo);
            } else if (bean.getState() == 1) {
                holder.buttonView.setText("领取");
                holder.buttonView.setBackgroundResource(R.drawable.dw_home_btn_do);
            } else if (bean.getState() == 2) {
                holder.buttonView.setText("已领取");
                holder.buttonView.setBackgroundResource(R.drawable.dw_home_btn_undo);
            }
            holder.buttonView.setOnClickListener(new TaskItemClickListener(this, bean));
            holder.titleView.setText(bean.getName());
            holder.contentView.setText(bean.getDesc());
            String count = "第" + bean.getNum() + "天";
            holder.countView.setText(count);
        }

        @Override
        public int getItemCount() {
            // A null task list counts as empty, so the list shows no rows instead of failing.
            return tasks == null ? 0 : tasks.size();
        }

        public static class TaskViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView contentView;
            public TextView buttonView;
            public TextView countView;
            public ProgressBar progressBar;

            public TaskViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.sign_title);
                contentView = itemView.findViewById(R.id.sign_content);
                buttonView = itemView.findViewById(R.id.sign_btn);
                countView = itemView.findViewById(R.id.sign_count);
                progressBar = itemView.findViewById(R.id.progress);
            }
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Adds a 10-pixel gap below every row and no other margin.
            outRect.set(0, 0, 0, 10);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        binding = AdPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusBar(this);
        binding.icon.setOnClickListener(new CloseClickListener(this));
        binding.titleText.setOnClickListener(RuleClickListener.INSTANCE);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.addItemDecoration(new SpaceItemDecoration());
        dayViews.add(binding.item1);
        dayViews.add(binding.item2);
        dayViews.add(binding.item3);
        dayViews.add(binding.item4);
        dayViews.add(binding.item5);
        dayViews.add(binding.item6);
        dayViews.add(binding.item7);
        // The sign info arrives asynchronously, so the day cells and task list stay in their
        // layout defaults until SignInfoCallback runs.
        requestSignInfo();
        binding.subtitleText.setOnClickListener(new VideoSignClickListener(this));
        nativeAdView = binding.adView;
        nativeAdContainer = binding.adView.findViewById(R.id.self_render_view);
        // The native ad is given its view and container first, because initNativeAd draws into
        // them.
        initNativeAd(6);
    }

    /**
     * Runs once calendar permission is granted. It deletes each reminder by title before adding it
     * again, so repeated grants don't pile up copies, then records in shared preferences that
     * reminders were added.
     */
    public final void onPermissonBack() {
        // Calendar reminders are only written on API 24 and above
        if (Build.VERSION.SDK_INT >= 24) {
            CalendarHelper.deleteEventsByTitle(this, "【乐读赚金极速版】凌晨时段奖励较高，打开APP领取奖励~");
            CalendarHelper.deleteEventsByTitle(this, "【乐读赚金极速版】连续签到领现金红包，打开APP去签到！！");
            CalendarHelper.deleteEventsByTitle(this, "【乐读赚金极速版】看资讯/刷视频赚零钱，今天你提现了么~");
            CalendarHelper.deleteEventsByTitle(this, "【乐读赚金极速版】又一波高奖励时段，打开APP领取奖励！！");
            CalendarHelper.deleteEventsByTitle(this, "【乐读赚金极速版】连续签到一年，领1000元，别忘了签到哦！");

            CalendarHelper.addEvent(this, "【乐读赚金极速版】凌晨时段奖励较高，打开APP领取奖励~", "【乐读赚金极速版】凌晨时段奖励较高，打开APP领取奖励~", computeTriggerTime(1, 0, 0), 14, 15);
            CalendarHelper.addEvent(this, "【乐读赚金极速版】连续签到领现金红包，打开APP去签到！！", "【乐读赚金极速版】连续签到领现金红包，打开APP去签到！！", computeTriggerTime(1, 8, 10), 14, 20);
            CalendarHelper.addEvent(this, "【乐读赚金极速版】看资讯/刷视频赚零钱，今天你提现了么~", "【乐读赚金极速版】看资讯/刷视频赚零钱，今天你提现了么~", computeTriggerTime(1, 13, 10), 14, 20);
            CalendarHelper.addEvent(this, "【乐读赚金极速版】又一波高奖励时段，打开APP领取奖励！！", "【乐读赚金极速版】又一波高奖励时段，打开APP领取奖励！！", computeTriggerTime(1, 19, 0), 14, 15);
            // This reminder is set 15 days ahead; the other four are set for the next day.
            CalendarHelper.addEvent(this, "【乐读赚金极速版】连续签到一年，领1000元，别忘了签到哦！", "【乐读赚金极速版】连续签到一年，领1000元，别忘了签到哦！", computeTriggerTime(15, 7, 30), 300, 10);
            Logger2.log(Log.VERBOSE, "QYSPUtils", "setCalendarAdd isAdd -> true");
            AppUtils.putSharedValue(AppState.getInstance().getContext(), "ay_add_canclder", true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024) {
            boolean useful = true;
            // Any single denied permission clears the flag. An empty result array leaves it true,
            // so the reminders are still written.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    useful = false;
                }
            }
            if (useful) {
                onPermissonBack();
                return;
            }
        }
        // Reached for any other request code as well as for a denial.
        Toast.makeText(this, "应用缺少必要的权限！请打开所需要的权限以便正常使用。", Toast.LENGTH_LONG).show();
    }

    /**
     * Gives a local time in milliseconds the given number of days from now, at hour:minute with
     * zero seconds and milliseconds. For example, (1, 8, 10) gives tomorrow at 08:10:00.000. The
     * order of the set calls does not change the result.
     */
    public final Long computeTriggerTime(int intervalDays, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, intervalDays);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Lays a full-screen RewardSuccessView over the page. Confirm removes it and then tries to
     * play a reward video for the scene, while close only removes it. The first child of the
     * content frame must be a RelativeLayout, or the casts fail.
     */
    public final void showRewardOverlay(String coin, String txq, String txqDes, int scene) {
        RewardSuccessView contentView = new RewardSuccessView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        contentView.setLayoutParams(params);
        contentView.listener = new RewardSuccessView.RewardSuccessListener() {
            @Override
            public void onConfirm() {
                RelativeLayout rootView = (RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                rootView.removeView(contentView);
                tryShowRewardVideo(scene, false);
            }

            @Override
            public void onClose() {
                RelativeLayout rootView = (RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                rootView.removeView(contentView);
            }
        };
        contentView.successTitle.setText(coin);
        contentView.successContent.setText(txq);
        contentView.successDes.setText(txqDes);
        RelativeLayout rootView = (RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        rootView.addView(contentView);
    }

    /**
     * Sends an empty BaseBean as the request body; SignInfoCallback stores the answer and redraws
     * the page. It runs again after each successful cash request to refresh the page.
     */
    public void requestSignInfo() {
        Context context = RetrofitClient.appContext;
        ApiService taskService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(taskService.getTaskSignInfo(
                getRequestBody(new BaseBean<>())), new SignInfoCallback(this));
    }

    @Override
    public void logAdInfo(ATAdInfo atAdInfo) {
        super.logAdInfo(atAdInfo);
        // The ad's eCPM is sent as a string in both award requests.
        String ecpmS = String.valueOf(atAdInfo.getEcpm());
        if (!pendingAdReward) {
            Context context = RetrofitClient.appContext;
            ApiService taskService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            if (signData == null || signData.getSign() == null) {
                return;
            }
            // The count of signed days doubles as the index of the next unsigned day. After 7 days
            // signed, the index goes past the seven shown and no award is sent.
            int isSignDays = signData.getSign().getUser().getSevenSignDays();
            if (isSignDays >= signData.getSign().getInfo().size()) {
                return;
            }
            // For example, with sevenSignDays 2, entry 2 (the third day) is read and its id is
            // sent as the day.
            MSignData.Info signInfo = signData.getSign().getInfo().get(isSignDays);
            int day = signInfo.getId();
            RetrofitClient.InstanceHolder.instance.subscribeObservable(taskService.awardSign(getRequestBody(new CSignSuccess(ecpmS, day))), new SignResultCallback(this));
        } else {
            Context context = RetrofitClient.appContext;
            ApiService taskService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            // The video award uses scene 21 and reports through VideoAwardCallback with false as
            // its second argument.
            RetrofitClient.InstanceHolder.instance.subscribeObservable(taskService.awardZpAd(getRequestBody(new CTaskSceneBean(21, ecpmS))), new VideoAwardCallback(this, false));
        }
    }

    /**
     * Asks for the cash reward of the given day. SignRewardCallback shows the amount and reloads
     * the sign info.
     */
    public final void submitSignReward(int day) {
        Context context = RetrofitClient.appContext;
        ApiService taskService = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(taskService.signOutCash(getRequestBody(new CSignRPBean(day))), new SignRewardCallback(this));
    }

    /**
     * Opens the reward dialog with the message and scene as extras; onlyShow is false.
     */
    public void openRewardDialog(String message, int scene) {
        Intent intent = new Intent();
        intent.setClass(this, RewardDialogAdActivity.class);
        intent.putExtra("title", message);
        intent.putExtra("scene", scene);
        intent.putExtra("onlyShow", false);
        startActivityForResult(intent, 10086);
    }

    @Override
    public void onAdClosed() {
        if (pendingAdReward) {
            // The flag is cleared only after the request is sent, so logAdInfo for this ad also
            // took the video-award branch.
            submitSignReward(pendingDay);
            pendingAdReward = false;
        } else {
            // rewardType 1 passes coinText as coin, 3 passes it as txq, and any other value sends
            // both as empty strings.
            String coin = rewardType == 1 ? coinText : "";
            String txq = rewardType == 3 ? coinText : "";
            Intent intent = new Intent();
            intent.setClass(this, RewardAdFullActivity.class);
            intent.putExtra("coin", coin);
            intent.putExtra("txq", txq);
            intent.putExtra("scene", 6);
            startActivityForResult(intent, 10086);
        }
    }
}
