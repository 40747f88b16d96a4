/*
 * Builds and drives a task screen: it inflates a layout of sign-in, phone-challenge and reward
 * views, loads the daily task list from the server, and shows it in a RecyclerView through
 * TaskAdapter. onCreateView looks up every required view and wraps them in one SwipeListBinding,
 * and onViewCreated wires the click listeners, fills the three seven-slot view lists and starts a
 * rotating tip line driven by a Handler. Each resume refreshes the header figures from AppState
 * and, unless a reward dialog has just been opened, calls loadTaskInfo, whose TaskInfoCallback
 * writes the response back into taskListData, the view lists, the adapter and a countdown timer.
 * Reward flows go from showRewardDialog on MainActivity to reportTask and reportReward, which
 * share selectedTaskIndex and the coinReward and moneyReward accumulators. EventBus events on the
 * main thread trigger a toast for the phone challenge or the voice task start.
 */
package app.task.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.ui.LoadingFragment;
import app.binding.DayCellBinding;
import app.binding.DayItemBinding;
import app.binding.DayStatusBinding;
import app.binding.SwipeListBinding;
import app.bean.EmptyBean;
import app.bean.PlaceholderBean;
import app.data.AppState;
import app.data.DeviceUtils;
import app.data.Logger2;
import app.data.ToastUtils;
import app.net2.ApiService;
import app.net2.RetrofitClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.LormeTecLoadListener;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.CPhoneCollectionBean;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.bean.task.MTaskListData;
import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.fenretro.FenretroIndexActivity;
import com.xq.qyad.widget.AutoBlackTextView;
import com.xy.ldzjjs.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment whose state is shared with TaskInfoCallback and the listener classes it creates, which
 * read and write the public fields directly rather than through methods.
 */
public class TaskFragment extends LoadingFragment {

    /**
     * The seven sign-in day cells, appended in day order in onViewCreated so that TaskInfoCallback
     * can index them by sign day position, 0 for the first day up to 6 for the seventh.
     */
    public ArrayList<DayCellBinding> daySignViews = new ArrayList<>();
    /**
     * The seven day-status cells of the award-task row, appended in day order; TaskInfoCallback
     * always indexes positions 0 to 6, so all seven must be present before a successful load
     * arrives.
     */
    public ArrayList<DayStatusBinding> changeDayViews= new ArrayList<>();
    /**
     * Created in onCreateView and set back to null in onDestroyView; code that runs after the view
     * is gone, such as a late network callback, sees null here.
     */
    public SwipeListBinding binding;
    /**
     * Stays null until the first successful task load creates it; later loads swap its task list
     * in place and call notifyDataSetChanged instead of making a new adapter.
     */
    public TaskAdapter adapter;
    /**
     * Position in the daily task list of the task whose reward flow is under way; written by
     * showRewardDialog and read by reportTask to find the same task after the ad or dialog
     * finishes.
     */
    public int selectedTaskIndex;
    /**
     * Last successful task-list response, replaced whole by TaskInfoCallback; reportTask and
     * onVoiceShow read their daily tasks from it and treat null as nothing loaded yet.
     */
    public MTaskListData taskListData;
    /**
     * Daily-list positions whose remaining time is above zero; created empty in onViewCreated and
     * cleared and refilled on each successful load, so it must exist before loadTaskInfo can
     * return.
     */
    public ArrayList<Integer> pendingTaskIndexes;
    /**
     * Largest remaining time, in seconds, seen among daily tasks; TaskInfoCallback only raises it
     * and multiplies it by 1000 to get the countdown length in milliseconds.
     */
    public int maxRemainTime;
    /**
     * Current countdown, created by TaskInfoCallback; onPause cancels it and sets it to null so no
     * ticks arrive while the fragment is paused.
     */
    public CountDownTimer countDownTimer;
    /**
     * Keeps TaskInfoCallback from starting a second countdown while one exists; onPause sets it
     * back to false so the next successful load starts a fresh timer.
     */
    public boolean isTimerRunning;
    /**
     * One-shot flag raised by showRewardDialog; the next onResume reads it, skips the task reload
     * once and lowers it again, so returning from a reward dialog or ad does not reload
     * immediately.
     */
    public boolean needReload = false;
    /**
     * The seven phone-challenge day cells, appended in day order in onViewCreated.
     */
    public  ArrayList<DayItemBinding> phoneViews=new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching so the fragment system can add the returned
        // root itself.
        View root = inflater.inflate(R.layout.fragment_task, container, false);
        // Holds the id of the view currently being looked up; each step overwrites it before
        // calling findViewById, so when a lookup fails the thrown exception names exactly the view
        // that was missing.
        int i = R.id.change_day;
        // Every required view is looked up in a fixed order and each lookup only runs once the
        // previous one returned non-null, so the first missing view ends the chain and control
        // falls through to the exception at the end.
        TextView changeDay = root.findViewById(R.id.change_day);
        if (changeDay != null) {
            i = R.id.change_day2;
            TextView changeDay2 = root.findViewById(R.id.change_day2);
            if (changeDay2 != null) {
                i = R.id.change_day3;
                TextView changeDay3 = root.findViewById(R.id.change_day3);
                if (changeDay3 != null) {
                    i = R.id.change_days;
                    TextView changeDays = root.findViewById(R.id.change_days);
                    if (changeDays != null) {
                        i = R.id.change_get;
                        ImageView changeGet = root.findViewById(R.id.change_get);
                        if (changeGet != null) {
                            i = R.id.change_get_bg;
                            View changeGetBg = root.findViewById(R.id.change_get_bg);
                            if (changeGetBg != null) {
                                i = R.id.change_layout;
                                RelativeLayout changeLayout = root.findViewById(R.id.change_layout);
                                if (changeLayout != null) {
                                    i = R.id.change_layout_1;
                                    View changeLayout1 = root.findViewById(R.id.change_layout_1);
                                    if (changeLayout1 != null) {
                                        // Included sub-layouts are wrapped in their own binding
                                        // objects as soon as they are found, so SwipeListBinding
                                        // receives ready-made bindings for the seven change-day
                                        // cells rather than raw views.
                                        DayStatusBinding changeLayout1First = DayStatusBinding.bind(changeLayout1);
                                        i = R.id.change_layout_2;
                                        View changeLayout2 = root.findViewById(R.id.change_layout_2);
                                        if (changeLayout2 != null) {
                                            DayStatusBinding changeLayout2Second = DayStatusBinding.bind(changeLayout2);
                                            i = R.id.change_layout_3;
                                            View changeLayout3 = root.findViewById(R.id.change_layout_3);
                                            if (changeLayout3 != null) {
                                                DayStatusBinding changeLayout3Third = DayStatusBinding.bind(changeLayout3);
                                                i = R.id.change_layout_4;
                                                View changeLayout4 = root.findViewById(R.id.change_layout_4);
                                                if (changeLayout4 != null) {
                                                    DayStatusBinding changeLayout4Fourth = DayStatusBinding.bind(changeLayout4);
                                                    i = R.id.change_layout_5;
                                                    View changeLayout5 = root.findViewById(R.id.change_layout_5);
                                                    if (changeLayout5 != null) {
                                                        DayStatusBinding changeLayout5Fifth = DayStatusBinding.bind(changeLayout5);
                                                        i = R.id.change_layout_6;
                                                        View changeLayout6 = root.findViewById(R.id.change_layout_6);
                                                        if (changeLayout6 != null) {
                                                            DayStatusBinding changeLayout6Sixth = DayStatusBinding.bind(changeLayout6);
                                                            i = R.id.change_layout_7;
                                                            View changeLayout7 = root.findViewById(R.id.change_layout_7);
                                                            if (changeLayout7 != null) {
                                                                DayStatusBinding changeLayout7Seventh = DayStatusBinding.bind(changeLayout7);
                                                                i = R.id.change_layout_sign_layout;
                                                                RelativeLayout changeLayoutSignLayout = root.findViewById(R.id.change_layout_sign_layout);
                                                                if (changeLayoutSignLayout != null) {
                                                                    i = R.id.chuangguan_btn;
                                                                    TextView chuangguanBtn = root.findViewById(R.id.chuangguan_btn);
                                                                    if (chuangguanBtn != null) {
                                                                        i = R.id.chuangguan_des;
                                                                        TextView chuangguanDes = root.findViewById(R.id.chuangguan_des);
                                                                        if (chuangguanDes != null) {
                                                                            i = R.id.chuangguan_layout;
                                                                            RelativeLayout chuangguanLayout = root.findViewById(R.id.chuangguan_layout);
                                                                            if (chuangguanLayout != null) {
                                                                                i = R.id.chuangguan_title;
                                                                                TextView chuangguanTitle = root.findViewById(R.id.chuangguan_title);
                                                                                if (chuangguanTitle != null) {
                                                                                    i = R.id.coin_all_coin;
                                                                                    TextView coinAllCoin = root.findViewById(R.id.coin_all_coin);
                                                                                    if (coinAllCoin != null) {
                                                                                        i = R.id.coin_all_layout;
                                                                                        RelativeLayout coinAllLayout = root.findViewById(R.id.coin_all_layout);
                                                                                        if (coinAllLayout != null) {
                                                                                            i = R.id.coin_all_money;
                                                                                            TextView coinAllMoney = root.findViewById(R.id.coin_all_money);
                                                                                            if (coinAllMoney != null) {
                                                                                                i = R.id.coin_all_money_dw;
                                                                                                TextView coinAllMoneyDw = root.findViewById(R.id.coin_all_money_dw);
                                                                                                if (coinAllMoneyDw != null) {
                                                                                                    i = R.id.coin_all_money_line;
                                                                                                    LinearLayout coinAllMoneyLine = root.findViewById(R.id.coin_all_money_line);
                                                                                                    if (coinAllMoneyLine != null) {
                                                                                                        i = R.id.coin_today_layout;
                                                                                                        RelativeLayout coinTodayLayout = root.findViewById(R.id.coin_today_layout);
                                                                                                        if (coinTodayLayout != null) {
                                                                                                            i = R.id.coin_today_show;
                                                                                                            TextView coinTodayShow = root.findViewById(R.id.coin_today_show);
                                                                                                            if (coinTodayShow != null) {
                                                                                                                i = R.id.day_layout_1;
                                                                                                                View dayLayout1 = root.findViewById(R.id.day_layout_1);
                                                                                                                if (dayLayout1 != null) {
                                                                                                                    // The seven sign-in day containers are bound the
                                                                                                                    // same way with DayCellBinding; these become the
                                                                                                                    // cells that onViewCreated later places into
                                                                                                                    // daySignViews.
                                                                                                                    DayCellBinding bind = DayCellBinding.bind(dayLayout1);
                                                                                                                    i = R.id.day_layout_2;
                                                                                                                    View dayLayout2 = root.findViewById(R.id.day_layout_2);
                                                                                                                    if (dayLayout2 != null) {
                                                                                                                        DayCellBinding binding2 = DayCellBinding.bind(dayLayout2);
                                                                                                                        i = R.id.day_layout_3;
                                                                                                                        View dayLayout3 = root.findViewById(R.id.day_layout_3);
                                                                                                                        if (dayLayout3 != null) {
                                                                                                                            DayCellBinding binding3 = DayCellBinding.bind(dayLayout3);
                                                                                                                            i = R.id.day_layout_4;
                                                                                                                            View dayLayout4 = root.findViewById(R.id.day_layout_4);
                                                                                                                            if (dayLayout4 != null) {
                                                                                                                                DayCellBinding binding4 = DayCellBinding.bind(dayLayout4);
                                                                                                                                i = R.id.day_layout_5;
                                                                                                                                View dayLayout5 = root.findViewById(R.id.day_layout_5);
                                                                                                                                if (dayLayout5 != null) {
                                                                                                                                    DayCellBinding binding5 = DayCellBinding.bind(dayLayout5);
                                                                                                                                    i = R.id.day_layout_6;
                                                                                                                                    View dayLayout6 = root.findViewById(R.id.day_layout_6);
                                                                                                                                    if (dayLayout6 != null) {
                                                                                                                                        DayCellBinding binding6 = DayCellBinding.bind(dayLayout6);
                                                                                                                                        i = R.id.day_layout_7;
                                                                                                                                        View dayLayout7 = root.findViewById(R.id.day_layout_7);
                                                                                                                                        if (dayLayout7 != null) {
                                                                                                                                            DayCellBinding binding7 = DayCellBinding.bind(dayLayout7);
                                                                                                                                            i = R.id.hongbao_coin;
                                                                                                                                            TextView hongbaoCoin = root.findViewById(R.id.hongbao_coin);
                                                                                                                                            if (hongbaoCoin != null) {
                                                                                                                                                i = R.id.hongbao_layout;
                                                                                                                                                RelativeLayout hongbaoLayout = root.findViewById(R.id.hongbao_layout);
                                                                                                                                                if (hongbaoLayout != null) {
                                                                                                                                                    i = R.id.hongbao_money;
                                                                                                                                                    TextView hongbaoMoney = root.findViewById(R.id.hongbao_money);
                                                                                                                                                    if (hongbaoMoney != null) {
                                                                                                                                                        i = R.id.phone_chuangguan;
                                                                                                                                                        ImageView phoneChuangguan = root.findViewById(R.id.phone_chuangguan);
                                                                                                                                                        if (phoneChuangguan != null) {
                                                                                                                                                            i = R.id.phone_des;
                                                                                                                                                            TextView phoneDes = root.findViewById(R.id.phone_des);
                                                                                                                                                            if (phoneDes != null) {
                                                                                                                                                                i = R.id.phone_layout;
                                                                                                                                                                RelativeLayout phoneLayout = root.findViewById(R.id.phone_layout);
                                                                                                                                                                if (phoneLayout != null) {
                                                                                                                                                                    i = R.id.phone_layout_1;
                                                                                                                                                                    View phoneLayout1 = root.findViewById(R.id.phone_layout_1);
                                                                                                                                                                    if (phoneLayout1 != null) {
                                                                                                                                                                        // The seven phone-challenge containers are bound
                                                                                                                                                                        // with DayItemBinding and later placed into
                                                                                                                                                                        // phoneViews.
                                                                                                                                                                        DayItemBinding bind8 = DayItemBinding.bind(phoneLayout1);
                                                                                                                                                                        i = R.id.phone_layout_2;
                                                                                                                                                                        View phoneLayout2 = root.findViewById(R.id.phone_layout_2);
                                                                                                                                                                        if (phoneLayout2 != null) {
                                                                                                                                                                            DayItemBinding binding9 = DayItemBinding.bind(phoneLayout2);
                                                                                                                                                                            i = R.id.phone_layout_3;
                                                                                                                                                                            View phoneLayout3 = root.findViewById(R.id.phone_layout_3);
                                                                                                                                                                            if (phoneLayout3 != null) {
                                                                                                                                                                                DayItemBinding binding10 = DayItemBinding.bind(phoneLayout3);
                                                                                                                                                                                i = R.id.phone_layout_4;
                                                                                                                                                                                View phoneLayout4 = root.findViewById(R.id.phone_layout_4);
                                                                                                                                                                                if (phoneLayout4 != null) {
                                                                                                                                                                                    DayItemBinding binding11 = DayItemBinding.bind(phoneLayout4);
                                                                                                                                                                                    i = R.id.phone_layout_5;
                                                                                                                                                                                    View phoneLayout5 = root.findViewById(R.id.phone_layout_5);
                                                                                                                                                                                    if (phoneLayout5 != null) {
                                                                                                                                                                                        DayItemBinding binding12 = DayItemBinding.bind(phoneLayout5);
                                                                                                                                                                                        i = R.id.phone_layout_6;
                                                                                                                                                                                        View phoneLayout6 = root.findViewById(R.id.phone_layout_6);
                                                                                                                                                                                        if (phoneLayout6 != null) {
                                                                                                                                                                                            DayItemBinding binding13 = DayItemBinding.bind(phoneLayout6);
                                                                                                                                                                                            i = R.id.phone_layout_7;
                                                                                                                                                                                            View phoneLayout7 = root.findViewById(R.id.phone_layout_7);
                                                                                                                                                                                            if (phoneLayout7 != null) {
                                                                                                                                                                                                DayItemBinding binding14 = DayItemBinding.bind(phoneLayout7);
                                                                                                                                                                                                i = R.id.phone_show_des;
                                                                                                                                                                                                TextView phoneShowDes = root.findViewById(R.id.phone_show_des);
                                                                                                                                                                                                if (phoneShowDes != null) {
                                                                                                                                                                                                    i = R.id.phone_show_layout;
                                                                                                                                                                                                    RelativeLayout phoneShowLayout = root.findViewById(R.id.phone_show_layout);
                                                                                                                                                                                                    if (phoneShowLayout != null) {
                                                                                                                                                                                                        i = R.id.phone_show_num;
                                                                                                                                                                                                        TextView phoneShowNum = root.findViewById(R.id.phone_show_num);
                                                                                                                                                                                                        if (phoneShowNum != null) {
                                                                                                                                                                                                            i = R.id.phone_show_num_dw;
                                                                                                                                                                                                            TextView phoneShowNumDw = root.findViewById(R.id.phone_show_num_dw);
                                                                                                                                                                                                            if (phoneShowNumDw != null) {
                                                                                                                                                                                                                i = R.id.phone_show_num_line;
                                                                                                                                                                                                                LinearLayout phoneShowNumLine = root.findViewById(R.id.phone_show_num_line);
                                                                                                                                                                                                                if (phoneShowNumLine != null) {
                                                                                                                                                                                                                    i = R.id.phone_title;
                                                                                                                                                                                                                    TextView phoneTitle = root.findViewById(R.id.phone_title);
                                                                                                                                                                                                                    if (phoneTitle != null) {
                                                                                                                                                                                                                        i = R.id.recyclerview;
                                                                                                                                                                                                                        // The task list and its pull-to-refresh container;
                                                                                                                                                                                                                        // onViewCreated gives the list a layout manager and
                                                                                                                                                                                                                        // decoration and the refresh container a listener
                                                                                                                                                                                                                        // that reloads tasks.
                                                                                                                                                                                                                        RecyclerView recyclerview = root.findViewById(R.id.recyclerview);
                                                                                                                                                                                                                        if (recyclerview != null) {
                                                                                                                                                                                                                            i = R.id.refresh;
                                                                                                                                                                                                                            SwipeRefreshLayout refresh = root.findViewById(R.id.refresh);
                                                                                                                                                                                                                            if (refresh != null) {
                                                                                                                                                                                                                                i = R.id.sign_btn;
                                                                                                                                                                                                                                TextView signBtn = root.findViewById(R.id.sign_btn);
                                                                                                                                                                                                                                if (signBtn != null) {
                                                                                                                                                                                                                                    i = R.id.sign_day;
                                                                                                                                                                                                                                    TextView signDay = root.findViewById(R.id.sign_day);
                                                                                                                                                                                                                                    if (signDay != null) {
                                                                                                                                                                                                                                        i = R.id.sign_layout;
                                                                                                                                                                                                                                        RelativeLayout signLayout = root.findViewById(R.id.sign_layout);
                                                                                                                                                                                                                                        if (signLayout != null) {
                                                                                                                                                                                                                                            i = R.id.success_bg;
                                                                                                                                                                                                                                            ImageView successBg = root.findViewById(R.id.success_bg);
                                                                                                                                                                                                                                            if (successBg != null) {
                                                                                                                                                                                                                                                i = R.id.success_close;
                                                                                                                                                                                                                                                ImageView successClose = root.findViewById(R.id.success_close);
                                                                                                                                                                                                                                                if (successClose != null) {
                                                                                                                                                                                                                                                    i = R.id.success_content;
                                                                                                                                                                                                                                                    TextView successContent = root.findViewById(R.id.success_content);
                                                                                                                                                                                                                                                    if (successContent != null) {
                                                                                                                                                                                                                                                        i = R.id.success_des;
                                                                                                                                                                                                                                                        TextView successDes = root.findViewById(R.id.success_des);
                                                                                                                                                                                                                                                        if (successDes != null) {
                                                                                                                                                                                                                                                            i = R.id.success_layout;
                                                                                                                                                                                                                                                            RelativeLayout successLayout = root.findViewById(R.id.success_layout);
                                                                                                                                                                                                                                                            if (successLayout != null) {
                                                                                                                                                                                                                                                                i = R.id.success_title;
                                                                                                                                                                                                                                                                TextView successTitle = root.findViewById(R.id.success_title);
                                                                                                                                                                                                                                                                if (successTitle != null) {
                                                                                                                                                                                                                                                                    i = R.id.tips;
                                                                                                                                                                                                                                                                    AutoBlackTextView tips = root.findViewById(R.id.tips);
                                                                                                                                                                                                                                                                    if (tips != null) {
                                                                                                                                                                                                                                                                        i = R.id.txq_coin;
                                                                                                                                                                                                                                                                        TextView txqCoin = root.findViewById(R.id.txq_coin);
                                                                                                                                                                                                                                                                        if (txqCoin != null) {
                                                                                                                                                                                                                                                                            i = R.id.txq_layout;
                                                                                                                                                                                                                                                                            RelativeLayout txqLayout = root.findViewById(R.id.txq_layout);
                                                                                                                                                                                                                                                                            if (txqLayout != null) {
                                                                                                                                                                                                                                                                                i = R.id.txq_money;
                                                                                                                                                                                                                                                                                TextView txqMoney = root.findViewById(R.id.txq_money);
                                                                                                                                                                                                                                                                                if (txqMoney != null) {
                                                                                                                                                                                                                                                                                    i = R.id.txq_money_dw;
                                                                                                                                                                                                                                                                                    TextView txqMoneyDw = root.findViewById(R.id.txq_money_dw);
                                                                                                                                                                                                                                                                                    if (txqMoneyDw != null) {
                                                                                                                                                                                                                                                                                        i = R.id.txq_money_line;
                                                                                                                                                                                                                                                                                        LinearLayout txqMoneyLine = root.findViewById(R.id.txq_money_line);
                                                                                                                                                                                                                                                                                        if (txqMoneyLine != null) {
                                                                                                                                                                                                                                                                                            // The cast requires the layout's root element to be
                                                                                                                                                                                                                                                                                            // a RelativeLayout; any other root type would throw
                                                                                                                                                                                                                                                                                            // ClassCastException here even though every view
                                                                                                                                                                                                                                                                                            // lookup succeeded.
                                                                                                                                                                                                                                                                                            RelativeLayout rootLayout = (RelativeLayout) root;
                                                                                                                                                                                                                                                                                            // All looked-up views are passed positionally, so
                                                                                                                                                                                                                                                                                            // their order must match the SwipeListBinding
                                                                                                                                                                                                                                                                                            // constructor's parameter order exactly; swapping
                                                                                                                                                                                                                                                                                            // two views of the same type would compile but bind
                                                                                                                                                                                                                                                                                            // the wrong widgets.
                                                                                                                                                                                                                                                                                            binding = new SwipeListBinding(rootLayout, changeDay, changeDay2, changeDay3, changeDays, changeGet, changeGetBg, changeLayout, changeLayout1First, changeLayout2Second, changeLayout3Third, changeLayout4Fourth, changeLayout5Fifth, changeLayout6Sixth, changeLayout7Seventh, changeLayoutSignLayout, chuangguanBtn, chuangguanDes, chuangguanLayout, chuangguanTitle, coinAllCoin, coinAllLayout, coinAllMoney, coinAllMoneyDw, coinAllMoneyLine, coinTodayLayout, coinTodayShow, bind, binding2, binding3, binding4, binding5, binding6, binding7, hongbaoCoin, hongbaoLayout, hongbaoMoney, phoneChuangguan, phoneDes, phoneLayout, bind8, binding9, binding10, binding11, binding12, binding13, binding14, phoneShowDes, phoneShowLayout, phoneShowNum, phoneShowNumDw, phoneShowNumLine, phoneTitle, recyclerview, refresh, signBtn, signDay, signLayout, successBg, successClose, successContent, successDes, successLayout, successTitle, tips, txqCoin, txqLayout, txqMoney, txqMoneyDw, txqMoneyLine);
                                                                                                                                                                                                                                                                                            // Only reached when every lookup succeeded, so the
                                                                                                                                                                                                                                                                                            // returned root always has a complete binding stored
                                                                                                                                                                                                                                                                                            // in the field.
                                                                                                                                                                                                                                                                                            return rootLayout;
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id saved in i
        // into its readable resource name for the message, so the crash reports which view the
        // layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Pausing stops both timed jobs of the screen: the task countdown and the rotating tip, so
     * neither touches the views while the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Cleared together with the timer so that the next successful task load is allowed to
            // start a new countdown from the fresh remaining times.
            isTimerRunning = false;
            countDownTimer = null;
        }
        // The handler is created in onViewCreated and set to null in onDestroyView, so the check
        // covers a pause that arrives without a live handler.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * EventBus subscriber for EmptyBean posts, delivered on the main thread so the toast can be
     * shown directly; it only informs the user and changes no state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneShow(EmptyBean msg) {
        ToastUtils.showShort("请明天继续闯关换手机");
    }

    /**
     * Each resume first rewrites the header figures from the shared AppState, then decides whether
     * to reload the task list, then restarts the tip rotation that onPause stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The binding is null after onDestroyView; the check keeps the header update from failing
        // if resume runs without a view.
        if (binding != null) {
            // Numbers are concatenated onto an empty string so setText receives text rather than
            // an int, which TextView would treat as a string resource id.
            binding.tvContent.setText("" + AppState.getInstance().todayReward);
            binding.emptyText.setText("当前金币" + AppState.getInstance().totalReward);
            binding.tvStatus.setText("" + AppState.getInstance().formatTotalMoney());
            binding.titleText.setText("" + AppState.getInstance().status);
            binding.topText.setText("" + AppState.getInstance().vouchers);
            binding.topTitle.setText("" + AppState.getInstance().phoneFragments);
        }
        // When showRewardDialog has just raised needReload, this resume skips the reload once;
        // every other resume fetches the task list again.
        if (!needReload) {
            loadTaskInfo();
        }
        // Always lowered here so that only the single resume right after a reward dialog is
        // skipped.
        needReload = false;
        // rotateTip does nothing when no tips were loaded, so calling it on every resume is
        // harmless for an empty tip list.
        rotateTip();
    }

    /**
     * Wires the screen once the binding exists: registers for events, sets listeners, collects the
     * seven-cell groups, configures the list and starts the tip rotation.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so the subscriber methods
        // below only receive events while the view exists.
        EventBus.getDefault().register(this);
        // Must be created before any task load can complete, because TaskInfoCallback clears and
        // fills this list on every successful response.
        pendingTaskIndexes = new ArrayList<>();
        HomeViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(HomeViewModel.class);
        // Each click listener is given the fragment itself so it can reach the binding and the
        // shared fields when clicked.
        binding.bottomText.setOnClickListener(new ContactClickListener(this));
        binding.rowLayout.setOnClickListener(new CalendarSettingsClickListener(this));
        binding.weekRow.setOnClickListener(new ServiceClickListener(this));
        binding.headerText.setOnClickListener(new ContextSettingsClickListener(this));
        binding.countText.setOnClickListener(new TomorrowToastClickListener(this));
        binding.footerLayout.setOnClickListener(new SettingsClickListener(this));
        binding.titleImage.setOnClickListener(new PermissionSettingsClickListener(this));

        // Applies to the same layout that the base-config check further down makes visible when
        // the withdrawal-voucher flag is on.
        binding.topLayout.setOnClickListener(new HelpClickListener(this));
        // the welfare red packet entry opens the cash red packet
        binding.listArea.setOnClickListener(v -> startActivity(new Intent(getContext(), FenretroIndexActivity.class)));

        // Cells are appended in day order one to seven, giving the position-to-day mapping that
        // TaskInfoCallback relies on when it indexes daySignViews.
        daySignViews.add(binding.dayCellOne);
        daySignViews.add(binding.dayCellTwo);
        daySignViews.add(binding.dayCellThree);
        daySignViews.add(binding.dayCellFour);
        daySignViews.add(binding.dayCellFive);
        daySignViews.add(binding.dayCellSix);
        daySignViews.add(binding.dayCellSeven);

        // Phone-challenge cells, appended in the same day order as the sign-in cells.
        phoneViews.add(binding.dayItemOne);
        phoneViews.add(binding.dayItemTwo);
        phoneViews.add(binding.dayItemThree);
        phoneViews.add(binding.dayItemFour);
        phoneViews.add(binding.dayItemFive);
        phoneViews.add(binding.dayItemSix);
        phoneViews.add(binding.dayItemSeven);

        // Award-task day cells, also appended in day order; TaskInfoCallback labels them by index
        // plus one.
        changeDayViews.add(binding.dayOne);
        changeDayViews.add(binding.dayTwo);
        changeDayViews.add(binding.dayThree);
        changeDayViews.add(binding.dayFour);
        changeDayViews.add(binding.dayFive);
        changeDayViews.add(binding.daySix);
        changeDayViews.add(binding.daySeven);

        // A vertical linear layout manager is required before the adapter can lay out any task
        // rows.
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds the fixed bottom gap defined in SpacingDecoration under every task row.
        binding.listView.addItemDecoration(new SpacingDecoration());
        // With no item animator, notifyDataSetChanged rebinds appear at once instead of playing
        // change animations on every row.
        binding.listView.setItemAnimator(null);
        // Pulling down reloads the task list; TaskInfoCallback turns the refresh spinner off again
        // whether the request succeeds or fails.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTaskInfo();
            }
        });
        AppState appState = AppState.getInstance();
        // The base config is loaded before its flags are read; the voucher entry is only made
        // visible when the flag equals 1 and is otherwise left as the layout inflated it.
        appState.loadBaseConfig();
        if (appState.baseConfig.getIs_txq() == 1) {
            binding.topLayout.setVisibility(View.VISIBLE);
        }
        AppState appState1 = AppState.getInstance();
        // Same pattern for the welfare red-packet entry: visible only when its config flag equals
        // 1.
        appState1.loadBaseConfig();
        if (appState1.baseConfig.getIs_flhb() == 1) {
            binding.listArea.setVisibility(View.VISIBLE);
        }
        // These two visibilities are set unconditionally, independent of any config value.
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.rowLayout.setVisibility(View.GONE);
        binding.topTitle.setText("" + AppState.getInstance().phoneFragments);
        // The tip list comes from AppState; rotateTip fetches it again each time the rotation
        // wraps around.
        tipList = AppState.getInstance().getTxTips();
        // The handler is created only once per view and reused, so repeated calls never leave two
        // handlers posting the same runnable.
        if (handler == null) {
            handler = new Handler();
        }
        // Rotation always starts from the first tip when the view is created.
        index = 0;
        // With at least one tip the rotation starts and the tip line is shown; with none the line
        // is hidden and no runnable is posted.
        if (tipList.size() > 0) {
            rotateTip();
            binding.autoBlackText.setVisibility(View.VISIBLE);
        } else {
            binding.autoBlackText.setVisibility(View.GONE);
        }
    }

    /**
     * Main-thread handler that schedules rotateTip; set to null in onDestroyView after its
     * callbacks are removed.
     */
    public Handler handler;
    /**
     * Current tips to rotate; replaced from AppState whenever the rotation index wraps.
     */
    public ArrayList<MTXTips.MTXTipBean> tipList;
    /**
     * Position of the tip whose nickname is shown next.
     */
    public int index = 0;

    /**
     * Shows one tip line made of one entry's nickname and the next entry's title, then schedules
     * itself again after 2000 ms. With three tips, index 0 shows nickname 0 and title 1, index 1
     * shows nickname 1 and title 2, and index 2 wraps the title to entry 0; index then reaches 3,
     * is reset to 0, and the tip list is fetched again. With a single tip, index 0 pairs the entry
     * with its own title.
     */
    public final void rotateTip() {
        if (tipList != null && tipList.size() > 0) {
            int text = index + 1;
            if (text >= tipList.size()) {
                text = 0;
            }
            binding.autoBlackText.setText(tipList.get(index).getNickname() + tipList.get(text).getTitle());
            index++;
            if (index >= tipList.size()) {
                index = 0;
                tipList = AppState.getInstance().getTxTips();
            }
            // Removing any pending post before posting again keeps at most one rotation scheduled,
            // even when rotateTip is called from onResume while a post is already waiting.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 2000);

        }
    }

    /**
     * Posted by rotateTip and removed in onPause and onDestroyView; each run shows one tip and
     * posts the next run.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            rotateTip();
        }
    };

    /**
     * Tear-down mirrors onViewCreated: unregister from EventBus, drop the binding and stop the tip
     * rotation, so no event or delayed post reaches views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Code that still holds the fragment after this point must check binding for null, as
        // onResume does.
        binding = null;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // Nulling the handler makes onViewCreated create a new one if the view is built again.
            handler = null;
        }
    }

    /**
     * Requests the task list with an empty base request body; the response is handled by
     * TaskInfoCallback, which updates taskListData, the sign-in cells, the adapter and the
     * countdown. Called from onResume, pull-to-refresh and possibly the listener classes that hold
     * this fragment.
     */
    public final void loadTaskInfo() {
        Context context = RetrofitClient.appContext;
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        RetrofitClient.InstanceHolder.instance.subscribeObservable(service.getTaskList(createRequestBody(new BaseBean<>())), new TaskInfoCallback(this));
    }

    /**
     * Declares no methods; an instance is only stored in TaskAdapter's listener field.
     */
    public interface TaskItemListener {
    }

    /**
     * Adapter over the daily task list; its tasks field is replaced by TaskInfoCallback on reload,
     * and each row's action button gets its own click listener carrying the row position.
     */
    public static class TaskAdapter extends RecyclerView.Adapter {
        /**
         * Replaced directly from outside followed by notifyDataSetChanged; a null list is shown as
         * zero rows.
         */
        public List<MTaskItem> tasks;
        public Context context;
        public TaskItemListener listener;

        public TaskAdapter(List<MTaskItem> tasks, Context context, TaskItemListener lists) {
            this.tasks = tasks;
            this.context = context;
            this.listener = lists;
        }

        @Override
        public int getItemCount() {
            // A null task list yields zero rows instead of a NullPointerException.
            return tasks == null ? 0 : tasks.size();
        }

        /**
         * Caches the row's views once per holder so binding does not search the row layout again.
         */
        public static class TaskViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView, contentView, actionButton, countView, progressNumView, highIconView, txjCountView, txjHighView;
            public ProgressBar progressBar;
            public ImageView txjIconView;

            public TaskViewHolder(@NonNull View itemView) {
                super(itemView);
                // The title and content ids come from a library's R class rather than the app's,
                // so the row layout must declare views with those ids or these fields stay null.
                titleView = itemView.findViewById(com.kwad.sdk.R.id.title);
                contentView = itemView.findViewById(com.kwad.sdk.R.id.content);
                actionButton = itemView.findViewById(R.id.sign_btn);
                countView = itemView.findViewById(R.id.count);
                progressNumView = itemView.findViewById(R.id.progress_num);
                progressBar = itemView.findViewById(R.id.progress);
                highIconView = itemView.findViewById(R.id.icon_high);
                txjIconView = itemView.findViewById(R.id.txj);
                txjCountView = itemView.findViewById(R.id.txj_count);
                txjHighView = itemView.findViewById(R.id.txj_high);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated without attaching; the RecyclerView adds them itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_task, parent, false);
            return new TaskViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TaskViewHolder viewHolder = (TaskViewHolder) holder;
            MTaskItem task = tasks.get(position);
            viewHolder.titleView.setText(task.getTitle());
            // Scene 8 tasks show unlock progress instead of the description. With times 5 and
            // vtimes 2 the text asks for 5 minus 2, that is 3, more videos; once vtimes reaches 5
            // the unlocked message is shown.
            if (task.getScene() == 8) {
                viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.light_blue_A400));
                if (task.getVtimes() >= task.getTimes()) {
                    viewHolder.contentView.setText("任务已解锁，可以做该任务了");
                } else {
                    viewHolder.contentView.setText("还未解锁，继续看" + (task.getTimes() - task.getVtimes()) + "个视频进行解锁该任务");
                }
            } else {
                viewHolder.contentView.setText(task.getDesc());
            }
            // Button state by task status: 4 shows the continue-tomorrow button on the inactive
            // background and, for scene 8, overrides the content text; 3 shows the claim button on
            // the active background.
            if (task.getTask_status() == 4) {
                viewHolder.actionButton.setText("明天继续");
                viewHolder.actionButton.setBackgroundResource(R.drawable.dw_home_btn_undo);
                if (task.getScene() == 8){
                    viewHolder.contentView.setText("今天已完成该任务，明日可继续！");
                }
            } else if (task.getTask_status() == 3) {
                viewHolder.actionButton.setText("领取");
                viewHolder.actionButton.setBackgroundResource(R.drawable.dw_home_btn_do);
            } else {
                // Any other status shows the remaining seconds while sy_time is positive, for
                // example 12 becomes "12S" on the inactive background, and the go-do button once
                // it reaches zero.
                if (task.getSy_time() > 0) {
                    viewHolder.actionButton.setText(task.getSy_time() + "S");
                    viewHolder.actionButton.setBackgroundResource(R.drawable.dw_home_btn_undo);
                } else {
                    viewHolder.actionButton.setText("去完成");
                    viewHolder.actionButton.setBackgroundResource(R.drawable.dw_home_btn_do);
                }
            }
            // Progress is drawn only when times is non-zero, which also rules out division by zero
            // below, and never for scene 8, whose progress already appears in the content text.
            if (task.getTimes() != 0 && task.getScene() != 8) {
                int times = task.getVtimes();
                // Progress is capped at the target: with times 5 and vtimes 7 it counts as 5, so
                // the bar reads 100 and the label 5/5.
                if (task.getVtimes() > task.getTimes()) {
                    times = task.getTimes();
                }
                if (task.getShow_style() != 2) {
                    // Integer percent: with times 5 and a capped count of 2 the bar is set to 2
                    // times 100 divided by 5, which is 40.
                    viewHolder.progressBar.setProgress(times * 100 / task.getTimes());
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    // Scene 18 passes both counts through DeviceUtils.formatCount before joining
                    // them; all other scenes show the raw numbers.
                    if (task.getScene() == 18) {
                        String tota = DeviceUtils.formatCount(task.getTimes());
                        String cu = DeviceUtils.formatCount(times);
                        viewHolder.progressNumView.setText(cu + "/" + tota);
                    } else {
                        viewHolder.progressNumView.setText(times + "/" + task.getTimes());
                    }
                    viewHolder.progressNumView.setVisibility(View.VISIBLE);
                } else {
                    // Show style 2 moves the count into the title, for example "Title(2/5)", and
                    // hides both the bar and the separate label.
                    viewHolder.titleView.setText(task.getTitle() + "(" + times + "/" + task.getTimes() + ")");
                    viewHolder.progressNumView.setVisibility(View.INVISIBLE);
                    viewHolder.progressBar.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.progressNumView.setVisibility(View.INVISIBLE);
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
            }
            viewHolder.countView.setText(task.getShow_amount());
            if (task.getHigh_icon() == 1) {
                viewHolder.highIconView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.highIconView.setVisibility(View.INVISIBLE);
            }
            // The voucher badge is hidden when its count is empty or exactly "0"; otherwise its
            // count and icon are shown, and the high-value mark only when high_icon is 1.
            if (TextUtils.isEmpty(task.getShow_txq_num()) || "0".equals(task.getShow_txq_num())) {
                viewHolder.txjHighView.setVisibility(View.INVISIBLE);
                viewHolder.txjIconView.setVisibility(View.INVISIBLE);
                viewHolder.txjCountView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.txjCountView.setText(task.getShow_txq_num());
                viewHolder.txjIconView.setVisibility(View.VISIBLE);
                viewHolder.txjCountView.setVisibility(View.VISIBLE);
                if (task.getHigh_icon() == 1) {
                    viewHolder.txjHighView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txjHighView.setVisibility(View.INVISIBLE);
                }
            }
            // A new listener carrying this row's position is set on every bind, replacing the one
            // a recycled holder had for its previous row.
            viewHolder.actionButton.setOnClickListener(new TaskRewardClickListener(this, position));
        }


    }


    /**
     * Reports a finished ad view for a task. Scene 26 goes to the phone-collection endpoint with
     * its own callback and ends there; every other scene counts one more view on the selected
     * daily task and sends the award request, handled by VideoLookedCallback.
     */
    public void reportTask(String adPositionId, int scene) {

        if (scene == 26) {
            Logger2.log(Log.VERBOSE, "TaskFragment", "sendCollectionPhone  = ");
            Context context = RetrofitClient.appContext;
            ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
            CPhoneCollectionBean bean = new CPhoneCollectionBean(adPositionId);
            RetrofitClient.InstanceHolder.instance.subscribeObservable(service.getPhoneSendData(createRequestBody(bean)), new DoubleAwardCallback(this, false));
            return;
        }

        // Stops without a request when no task list is loaded or selectedTaskIndex lies past the
        // end of the daily list, for example index 5 on a four-task list.
        if (taskListData == null || taskListData.getTask_list() == null || selectedTaskIndex >= taskListData.getTask_list().getDaily().size()) {
            return;
        }
        MTaskItem task = taskListData.getTask_list().getDaily().get(selectedTaskIndex);

        // The cached task is updated in place: one more view is counted, and when the count
        // reaches the target, for example 5 of 5, its status becomes 3 so a later bind shows it as
        // claimable.
        task.setVtimes(task.getVtimes() + 1);
        if (task.getVtimes() >= task.getTimes()) {
            task.setTask_status(3);
        }
        long id = task.getId();
        // Both accumulators are zeroed before sending, so reportReward only reports amounts set
        // after this request.
        coinReward = 0;
        moneyReward = 0;

        Context context = RetrofitClient.appContext;
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);
        CTaskBean bean = new CTaskBean(id, adPositionId);
        // The award request carries the task id and the ad position id; the scene is handed to the
        // callback rather than sent.
        RetrofitClient.InstanceHolder.instance.subscribeObservable(service.awardZpAd(createRequestBody(bean)), new VideoLookedCallback(this, scene));
    }

    /**
     * Shows the award dialog on MainActivity only when either accumulator is positive, then zeroes
     * both so the same amounts are never shown twice; the remove argument is passed to the dialog
     * unchanged.
     */
    public void reportReward(int remove) {
        if (coinReward > 0 || moneyReward > 0) {
            ((MainActivity) getActivity()).showAwardDialog(remove, String.valueOf(coinReward), String.valueOf(moneyReward), "", "");
        }
        coinReward = 0;
        moneyReward = 0;
    }

    /**
     * Coin and money amounts of the current reward, zeroed by reportTask, reportReward and
     * startLormeTec and shown by reportReward.
     */
    public long coinReward = 0l, moneyReward = 0l;

    /**
     * Starts a reward flow for a task: records the row index for reportTask, raises needReload so
     * the next resume skips one reload, and tells MainActivity the scene and source before opening
     * the dialog. Scene 26 opens the phone-challenge dialog, any other scene the generic task
     * dialog. The host activity must be MainActivity or the casts throw ClassCastException.
     */
    public final void showRewardDialog(int scene, int index) {
        selectedTaskIndex = index;
        needReload = true;
        if (scene == 26) {
            ((MainActivity) getActivity()).rewardScene = scene;
            ((MainActivity) getActivity()).rewardSource = "fra_task";
            ((MainActivity) getActivity()).showChallengeDialog((MainActivity) getActivity(), "每日闯关换手机", "必得手机碎片", "更有海量金币、提现券", scene);
        } else {
            ((MainActivity) getActivity()).rewardScene = scene;
            ((MainActivity) getActivity()).rewardSource = "fra_task";
            ((MainActivity) getActivity()).showTaskDialog((MainActivity) getActivity(), "", scene);
        }
    }

    /**
     * Loads the voice ad task and, if any reads remain for today, shows it with a
     * TaskLormeTecListener bound to this fragment. The loading indicator is shown first and
     * dismissed on both the success and error paths, and the reward accumulators are zeroed before
     * loading.
     */
    public final void startLormeTec() {

        Logger2.log(Log.VERBOSE, "TaskFragment", "initYuyin");
        showLoading();
        coinReward = 0l;
        moneyReward = 0l;
        SpeechVoiceSdk.getAdManger().loadLormeTec(getContext(), new AdSlot.Builder()
                .resourceId("YOUR_RESOURCE_ID")
                .build(), new LormeTecLoadListener() {
            @Override
            public void onAdLoadSuccess(float eCPM, int maxReadNum, int surplusReadNum) {
                Logger2.log(Log.VERBOSE, "TaskFragment", "onAdLoadSuccess: eCPM = " + eCPM + " , maxReadNum = " + maxReadNum + ",surplusReadNum" + surplusReadNum);
                // A remaining read count of zero or less means the daily quota is used up, so a
                // toast is shown instead of the ad.
                if (surplusReadNum > 0) {
                    Logger2.log(Log.VERBOSE, "TaskFragment", "showYuyin");
                    SpeechVoiceSdk.getAdManger().showLormeTec(getContext(), new TaskLormeTecListener(TaskFragment.this));
                } else {
                    ToastUtils.showLong("任务已完成，请明天重试");
                }
                dismissLoading();
            }

            @Override
            public void onAdLoadError(int errorCode, String errorMsg) {
                // Any load error is only logged and answered with a try-later toast; no retry is
                // made.
                Logger2.log(Log.VERBOSE, "TaskFragment", "onAdLoadError: errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                ToastUtils.showLong("请稍后再试");
                dismissLoading();
            }
        });
    }

    /**
     * Gives each task row a bottom offset of 10 pixels and no other margin, which is the only
     * spacing between rows.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.set(0, 0, 0, 10); // 第四个值控制item之间的间距
        }
    }

    /**
     * EventBus subscriber for PlaceholderBean posts, run on the main thread; it starts the voice
     * task only when the loaded daily list has an unfinished scene 13 entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceShow(PlaceholderBean msg) {

        // Without a loaded daily list the completed-for-today toast is shown, the same answer as
        // for a finished task.
        if (taskListData == null || taskListData.getTask_list() == null || taskListData.getTask_list().getDaily() == null) {
            ToastUtils.showLong("今日语音红包已完成，明天继续哦！");
            return;
        }

        // Only the first scene 13 task is checked; status 4 means done for today, any other status
        // starts the voice task. If the list has no scene 13 task nothing happens.
        for (int i = 0; i < taskListData.getTask_list().getDaily().size(); i++) {
            MTaskItem item = taskListData.getTask_list().getDaily().get(i);
            if (item.getScene() == 13) {
                if (item.getTask_status() == 4) {
                    ToastUtils.showLong("今日语音红包已完成，明天继续哦！");
                } else {
                    startLormeTec();
                }
                break;
            }
        }
    }

}
