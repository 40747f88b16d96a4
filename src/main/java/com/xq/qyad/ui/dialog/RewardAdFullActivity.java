package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.ui.BaseAdActivity;
import app.dialog.click.RewardCountDownTimer;
import app.dialog.click.RewardFullHideListener;
import app.dialog.click.RewardFullShowListener;
import app.support.window.statusbar.StatusBarUtils;

import com.anythink.nativead.api.ATNativeAdView;
import com.xy.ldzjjs.R;

/**
 * Full-screen reward result: what was paid (coins, cash vouchers, red packet money, phone
 * fragments) over a native ad of the scene. The close control shows after a short countdown; the
 * screen answers RESULT_OK when the reward is accepted and RESULT_CANCELED when closed, with the
 * scene in both.
 */
public class RewardAdFullActivity extends BaseAdActivity {

    public TextView timeView;
    public ImageView closeView;
    public int scene;
    public RewardCountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_full);
        StatusBarUtils.setStatusBar(this);
        Intent intent = getIntent();
        // Picks the scene's native ad and is returned in both results. It is 0 when the extra is
        // missing.
        scene = intent.getIntExtra("scene", 0);

        String title = intent.getStringExtra("title");
        // "title" wins over "rpName". When both are empty, the layout's own title text stays.
        if (TextUtils.isEmpty(title)) {
            title = intent.getStringExtra("rpName");
        }
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.rf_title)).setText(title);
        }
        // Example: coin "100", txq "0", rp "0.3" and no fragments give "+100金币  +0.3元".
        StringBuilder reward = new StringBuilder();
        appendAmount(reward, intent.getStringExtra("coin"), "金币");
        appendAmount(reward, intent.getStringExtra("txq"), "提现券");
        appendAmount(reward, intent.getStringExtra("rp"), "元");
        appendAmount(reward, intent.getStringExtra("phoneFragmentNum"), "手机碎片");
        ((TextView) findViewById(R.id.rf_reward)).setText(reward);
        String des = intent.getStringExtra("des");
        String appName = intent.getStringExtra("appName");
        // An explicit "des" wins. Without "des" or "appName", the description text is set to null
        // and shows empty.
        if (TextUtils.isEmpty(des) && !TextUtils.isEmpty(appName)) {
            des = "试玩" + appName + "获得";
        }
        ((TextView) findViewById(R.id.rf_des)).setText(des);

        timeView = findViewById(R.id.rf_time);
        closeView = findViewById(R.id.rf_close);
        closeView.setOnClickListener(new RewardFullHideListener(this));
        findViewById(R.id.rf_ok).setOnClickListener(new RewardFullShowListener(this));

        // The ad fields are set before initNativeAd, as in RewardDialogAdActivity.
        nativeAdView = (ATNativeAdView) findViewById(R.id.ad_container);
        nativeAdContainer = nativeAdView.findViewById(R.id.self_render_view);
        initNativeAd(scene);

        // The close control starts hidden, and back does nothing while it is hidden. The timer
        // runs 3000 ms in 1000 ms ticks.
        closeView.setVisibility(View.INVISIBLE);
        timeView.setVisibility(View.VISIBLE);
        countDownTimer = new RewardCountDownTimer(this, 3000L, 1000L);
        countDownTimer.start();
    }

    /** Adds "+amount unit" when the amount is given and not zero. */
    private static void appendAmount(StringBuilder text, String amount, String unit) {
        // Only the exact text "0" is skipped; "0.0" or "00" would still be shown.
        if (TextUtils.isEmpty(amount) || "0".equals(amount)) {
            return;
        }
        // Amounts are separated by two spaces, with none before the first.
        if (text.length() > 0) {
            text.append("  ");
        }
        text.append('+').append(amount).append(unit);
    }

    /** Ends the screen: accepted (RESULT_OK) or closed (RESULT_CANCELED), with the scene. */
    public void finishWithResult(boolean accepted) {
        Intent data = new Intent();
        data.putExtra("scene", scene);
        setResult(accepted ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back works like the close control, and only once it shows.
        if (closeView.getVisibility() == View.VISIBLE) {
            finishWithResult(false);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so no tick reaches this finished screen. It is null if onCreate
        // stopped before creating it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
