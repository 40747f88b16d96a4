/*
 * Shows a sign-in dialog. onCreate checks that the layout's five required views exist. It fills a
 * prompt that counts down to the next reward tier, using the signDays extra, and starts a rolling
 * line of tips. The tips come from the shared AppState. showNextTip draws one entry and then
 * reposts itself through the handler every 2000 ms. onPause cancels the pending post, onResume
 * restarts it, and onDestroy cancels it and drops the handler.
 */
package com.xq.qyad.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.SimpleItemBinding;
import app.data.AppState;
import app.ads.ui.LoadingActivityBase;
import app.dialog.click.SignCloseListener;
import app.dialog.click.SignToAdListener;

import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.widget.AutoTextView;
import com.xy.ldzjjs.R;

import java.util.ArrayList;

public class SignDialogActivity extends LoadingActivityBase {
    /**
     * Tip entries read from AppState. A fresh read replaces this list each time the rolling index
     * wraps.
     */
    public ArrayList<MTXTips.MTXTipBean> tips;
    /**
     * Index of the entry whose nickname is shown next. Between calls it stays in the range 0 to
     * tips.size() - 1.
     */
    public int tipIndex;
    /**
     * Created in onCreate on the calling thread's looper and set to null in onDestroy.
     */
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dia_sign);
        View root = getLayoutInflater().inflate(R.layout.activity_dia_sign, null, false);
        ImageView bgImage = root.findViewById(R.id.bg);
        ImageView closeImage = root.findViewById(R.id.close);
        TextView desText = root.findViewById(R.id.des);
        View signView = root.findViewById(R.id.sign);
        AutoTextView tipsText = root.findViewById(R.id.tips);
        // 第一个缺失的必需控件，全部存在时为0
        int missingId = bgImage == null ? R.id.bg
                : closeImage == null ? R.id.close
                : desText == null ? R.id.des
                : signView == null ? R.id.sign
                : tipsText == null ? R.id.tips : 0;
        // A missing view stops creation here, with the view's resource name in the message,
        // instead of failing later on a null.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = new SimpleItemBinding((RelativeLayout) root, bgImage, closeImage, desText, signView, tipsText);
        setContentView(binding.rootView);

        binding.dividerView.setOnClickListener(new SignToAdListener(this));
        binding.iconImage.setOnClickListener(new SignCloseListener(this));

        // Without the extra the count is 0, which gives the first tier. Example: 5 days falls in
        // the below-7 tier and reads 7 - 5 = 2 days to go. A count of 30 or more counts toward
        // 365.
        int signDayCount = getIntent().getIntExtra("signDays", 0);
        if (signDayCount < 3) {
            binding.labelText.setText("再签到" + (3 - signDayCount) + "天可获得0.3-1元现金红包");
        } else if (signDayCount < 7) {
            binding.labelText.setText("再签到" + (7 - signDayCount) + "天可获得0.3-3元现金红包");
        } else if (signDayCount < 30) {
            binding.labelText.setText("再签到" + (30 - signDayCount) + "天可获得最高66元元现金红包");
        }else{
            binding.labelText.setText("再签到" + (365 - signDayCount) + "天可获得1000元现金红包");
        }

        //滚动文字
        tips = AppState.getInstance().getTxTips();
        if (handler == null) {
            handler = new Handler();
        }
        tipIndex = START_INDEX;
        // With no tips the rolling text is hidden and nothing is posted.
        if (tips.size() > 0) {
            showNextTip();
            binding.autoText.setVisibility(View.VISIBLE);
        } else {
            binding.autoText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(tipRunnable);
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(tipRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first tip advances once more. The
        // removeCallbacks in showNextTip keeps only one post pending.
        showNextTip();
    }

    public final void showNextTip() {
        if (tips != null && tips.size() > 0) {
            // next wraps to 0 at the end, so the current entry's nickname is paired with the
            // following entry's title. Example: with 3 tips and tipIndex 2, it shows tips[2]'s
            // nickname with tips[0]'s title. tipIndex then becomes 3, resets to 0 and the list is
            // read again.
            int next = tipIndex + 1 >= tips.size() ? 0 : tipIndex + 1;
            binding.autoText.setText(tips.get(tipIndex).getNickname() + tips.get(next).getTitle());

            tipIndex++;
            if (tipIndex >= tips.size()) {
                tipIndex = START_INDEX;
                tips = AppState.getInstance().getTxTips();
            }

            // Removing before posting means repeated calls never stack two timers.
            handler.removeCallbacks(tipRunnable);
            handler.postDelayed(tipRunnable, 2000);
        }
    }

    /**
     * Runs on the handler's thread and schedules itself again through showNextTip.
     */
    public Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            showNextTip();
        }
    };

    public static final int START_INDEX = 0;
    public SimpleItemBinding binding;
}
