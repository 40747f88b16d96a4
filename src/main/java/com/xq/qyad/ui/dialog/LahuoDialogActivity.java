package com.xq.qyad.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.core.common.binding.LahuoBinding;
import app.net2.ApiService;
import app.net2.RetrofitClient;
import app.ads.ui.LoadingActivityBase;
import app.dialog.click.LahuoActionOneListener;
import app.dialog.click.LahuoCloseListener;
import app.dialog.click.LahuoOpenAppListener;
import app.data.Logger2;

import com.xq.qyad.bean.dt.MLHBean;
import com.xy.ldzjjs.R;

public class LahuoDialogActivity extends LoadingActivityBase {
    /**
     * 5 * 1000 = 5000 ms, the least gap between startTime and a resume that counts as long enough.
     */
    public long requiredDuration = 5 * 1000;
    public LahuoBinding binding;
    public String packageName;
    public long startTime;
    public long resumeTime;
    public String logId;
    public String coinValue;
    public String txjValue;

    /**
     * logId must already be read from the intent, since it goes into the request body with the
     * caller's tag.
     */
    public final void sendToServer(int tag) {
        Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "sendToServer === ");
        Context context = RetrofitClient.appContext;
        RetrofitClient.InstanceHolder.instance.subscribeObservable(
                RetrofitClient.InstanceHolder.instance
                        .createService(ApiService.class)
                        .sendLhAward(getRequestBody(new MLHBean(logId, tag))), new LahuoRewardCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lh);
        binding = LahuoBinding.inflate(getLayoutInflater());
        // The binding's root replaces the layout set just above, so the views in use are the
        // binding's.
        setContentView(binding.getRoot());
        logId = getIntent().getStringExtra("logId");
        packageName = getIntent().getStringExtra("packageName");
        coinValue = getIntent().getStringExtra("coinValue");
        txjValue = getIntent().getStringExtra("txjValue");
        binding.get.setOnClickListener(new LahuoOpenAppListener(this));
        binding.close.setOnClickListener(new LahuoActionOneListener(this));
        binding.bg.setOnClickListener(new LahuoCloseListener(this));
        binding.num.setText(coinValue);
        // The voucher row shows only for a non-empty value other than "0"; "3" shows "+3", while
        // null, "" or "0" hide both views.
        if (!TextUtils.isEmpty(txjValue) && !"0".equals(txjValue)) {
            binding.txjNum.setText("+" + txjValue);
            binding.txjNum.setVisibility(View.VISIBLE);
            binding.txjDes.setVisibility(View.VISIBLE);
        } else {
            binding.txjNum.setVisibility(View.GONE);
            binding.txjDes.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "openBackAppTime === " + resumeTime);
        // A zero startTime skips the check; startTime 1000 and resumeTime 6500 give 5500 ≥ 5000,
        // so close appears.
        if (startTime != 0) {
            if (resumeTime - startTime >= requiredDuration) {
                Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "拉活成功");
                binding.close.setVisibility(View.VISIBLE);
                binding.todo.setVisibility(View.INVISIBLE);
            } else {
                Logger2.log(Log.VERBOSE, "LaxinDialogActivity", "时长不够");
            }
        }
    }


}
