package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.common.AdLogger;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * Landing of a reward ad for a user who answered the duplicates question that he already has the
 * app: instead of the install task it offers to open the app.
 */
public class SpeechVoiceDuplicatesExcludeQuestionLandingActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_duplicates_exclude_question_landing);
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        // The intent must carry "data"; its icon, name and package name are read below.
        adDetail = getIntent().getParcelableExtra("data");

        AdLogger.getImageLoader().loadImage(this, adDetail.iconUrl, (ImageView) findViewById(R.id.xlx_voice_iv_ad_icon));
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);

        findViewById(R.id.xlx_voice_tv_open).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // An app that is not (or no more) there can't be opened
                if (!AdLogger.launchApp(SpeechVoiceDuplicatesExcludeQuestionLandingActivity.this, adDetail.packageName)) {
                    AppUtils.showToast("未找到该应用");
                }
            }
        });
        // Close only closes the ad; no landing back is reported here.
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });
    }

    /**
     * Only the close button leaves this page.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
