/*
 * Handles the server's sign-info answer for SignAdActivity, using the loading observer of the base
 * activity. On success it stores the data in the activity. It posts whether today is signed, then
 * styles the seven day cells from the per-day info and the user's progress. Last, it sets the
 * footer, the sign button and the task list. On failure it only logs and leaves the page as it
 * was.
 */
package com.xq.qyad.ui.sign;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.bean.FlagHolderBean;
import app.ads.ui.LoadingActivityBase;
import app.sign.listener.SignActivityHolder;
import app.data.Logger2;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignData;
import com.xy.ldzjjs.R;

import org.greenrobot.eventbus.EventBus;

public class SignInfoCallback extends LoadingActivityBase.LoadingObserver {

    public final SignAdActivity owner;

    public SignInfoCallback(SignAdActivity activity) {
        // LoadingObserver is an inner class of the base activity
        activity.super();
        owner = activity;
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        Logger2.log(Log.VERBOSE, "SignActivity", "getSignInfo 失败");
    }

    @Override
    public void onSuccess(Object data) {
        BaseResultBean responseBody = (BaseResultBean) data;
        if (responseBody.doesSuccess()) {
            Logger2.log(Log.VERBOSE, "SignActivity", "getSignInfo 成功");
            owner.signData = (MSignData) responseBody.getData();
            final boolean b;
            // Posts on the default EventBus whether today is already signed (isSignToday equal to
            // 1).
            EventBus.getDefault().post(new FlagHolderBean((b = owner.signData.getSign().getUser().getIsSignToday()==1)));
            int size = owner.signData.getSign().getInfo().size();
            // Capped at seven because there are only seven day cells; a shorter info list leaves
            // the remaining cells untouched.
            if (size>7) size = 7;
            int isSignDays = owner.signData.getSign().getUser().getIsSignDays();
            // Despite its name, this holds the days signed in the current seven, so it marks how
            // many leading cells show as done.
            int isSignToday = owner.signData.getSign().getUser().getSevenSignDays();
            // Shows days left to 365 from the total signed days; for example, 30 signed days give
            // 335.
            owner.binding.footerText.setText("还需连续签到".concat(String.valueOf(365 - isSignDays)).concat("天，直接到账"));
            for (int i=0; i < size; i++) {
                MSignData.Info info = owner.signData.getSign().getInfo().get(i);
                int type = info.getType();
                // For example, with sevenSignDays 3, cells 0 to 2 are drawn as done and cells 3 to
                // 6 as pending, labelled 4天 to 7天.
                if (i < isSignToday) {
                    // Type 3 has its own icon. Otherwise is_ecpm 1 picks the coin icon, and any
                    // other value picks the plain icon.
                    switch (type){
                        case 3:
                            owner.dayViews.get(i).day.setBackgroundResource(R.mipmap.icon_txj_do);
                            break;
                        default:
                            if (info.getIs_ecpm()==1){
                                owner.dayViews.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_sign);
                            }else {
                                owner.dayViews.get(i).day.setBackgroundResource(R.mipmap.ic_tx_icon_do);
                            }
                            break;
                    }
                    owner.dayViews.get(i).dayStatusDo.setVisibility(View.VISIBLE);
                    owner.dayViews.get(i).dayStatus.setVisibility(View.INVISIBLE);
                    owner.dayViews.get(i).desc.setVisibility(View.INVISIBLE);
                    owner.dayViews.get(i).count.setTextColor(owner.getResources().getColor(R.color.color_sign_do));
                } else {
                    switch (type){
                        case 3:
                            owner.dayViews.get(i).day.setBackgroundResource(R.mipmap.icon_txj);
                            break;
                        default:
                            if (info.getIs_ecpm()==1){
                                owner.dayViews.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_un);
                            }else {
                                owner.dayViews.get(i).day.setBackgroundResource(R.mipmap.ic_tx_icon_un);
                            }
                            break;
                    }
                    owner.dayViews.get(i).dayStatusDo.setVisibility(View.INVISIBLE);
                    owner.dayViews.get(i).dayStatus.setVisibility(View.VISIBLE);
                    owner.dayViews.get(i).dayStatus.setText((i+1)+"天");
                    owner.dayViews.get(i).count.setTextColor(owner.getResources().getColor(R.color.color_sign_undo));
                    // An empty or null right_icon hides the badge. Otherwise the badge shows that
                    // text, and the last cell uses a different badge background.
                    if (TextUtils.isEmpty(info.getRight_icon())) {
                        owner.dayViews.get(i).desc.setVisibility(View.INVISIBLE);
                    } else {
                        owner.dayViews.get(i).desc.setText(info.getRight_icon());
                        if (i == 6) {
                            owner.dayViews.get(i).desc.setBackgroundResource(R.mipmap.ic_sign_bg_more);
                        } else {
                            owner.dayViews.get(i).desc.setBackgroundResource(R.mipmap.ic_sign_bg_normal);
                        }
                        owner.dayViews.get(i).desc.setVisibility(View.VISIBLE);
                    }
                }
                // The amount text is hidden for type 3 or eCPM days, because their value is not a
                // fixed amount.
                if (info.getType() == 3 || info.getIs_ecpm()==1) {
                    owner.dayViews.get(i).count.setVisibility(View.GONE);
                } else {
                    owner.dayViews.get(i).count.setText(info.getAct_min_amount());
                    owner.dayViews.get(i).count.setVisibility(View.VISIBLE);
                }
            }
            owner.binding.bottomBar.setVisibility(View.VISIBLE);
            // After today's sign-in the button is disabled, so VideoSignClickListener cannot start
            // a second sign-in.
            if (owner.signData.getSign().getUser().getIsSignToday() == 1) {
                owner.binding.subtitleText.setText("已完成");
                owner.binding.subtitleText.setBackgroundResource(R.drawable.dw_home_btn_undo);
                owner.binding.subtitleText.setClickable(false);
            } else {
                owner.binding.subtitleText.setText("去签到");
                owner.binding.subtitleText.setBackgroundResource(R.drawable.dw_home_btn_do);
                owner.binding.subtitleText.setClickable(true);
            }
            // A new adapter is built on each refresh from the latest task list, with a
            // SignActivityHolder for the activity as its listener.
            SignAdActivity.SignTaskAdapter adapter = new SignAdActivity.SignTaskAdapter(owner.signData.getTask_list(), owner, new SignActivityHolder(owner));
            owner.binding.list.setAdapter(adapter);
        } else {
            Logger2.log(Log.VERBOSE, "SignActivity", "getSignInfo 失败");
        }
    }
}
