package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.common.AdLogger;
import app.ui.decoration.GridSpaceDecoration;
import app.util.ActivityStackManager;
import app.util.AdDownloader;
import app.util.AdPageHelper;
import app.util.AppUtils;
import app.util.ThrottledClickListener;
import app.voice.data.InteractTagAdapter;
import app.voice.ui.listener.PopupDownloadListener;
import app.voice.ui.listener.PopupWhiteLandingShareClick;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * White popup landing: the ad's app with its tags, a download button over a progress fill and a
 * link to the landing page. AdLandingRouter opens it for mode 6 ads whose over page shows model 2.
 */
public class SpeechVoicePopupWhiteLandingActivity extends BaseActivity {

    /**
     * The "data" extra must be present: onCreate reads adDetail's ids with no null check.
     */
    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;
    public AdDownloader downloadController;
    public AdDownloader.DownloadCallback downloadListener;

    public ImageView iconView;
    public TextView nameView;
    public TextView introduceView;
    public RecyclerView tagList;
    public TextView downloadButton;
    /** Drawn under the button's text; its background fills with the download progress. */
    public TextView progressView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window setup runs before super.onCreate and setContentView, so the window is set up
        // before any content is laid out.
        AppUtils.setTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_popup_white_landing);
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);

        adDetail = getIntent().getParcelableExtra("data");
        // AdLandingRouter only opens this page with an over page (else the fuzzy one)
        overPageResult = getIntent().getParcelableExtra("over_page_data");

        iconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        nameView = findViewById(R.id.xlx_voice_tv_ad_name);
        introduceView = findViewById(R.id.xlx_voice_tv_ad_introduce);
        tagList = findViewById(R.id.xlx_voice_rv_tag);
        downloadButton = findViewById(R.id.xlx_voice_tv_download);
        progressView = findViewById(R.id.xlx_voice_tv_progress);

        // Keyed by ad id, log id and package. The callback added here must be removed in
        // onDestroy.
        downloadController = AdDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        downloadController.addCallback(downloadListener = new PopupDownloadListener(this));

        AdLogger.getImageLoader().loadImage(this, overPageResult.getSponsorLogo(), iconView);
        nameView.setText(overPageResult.getAdName());
        introduceView.setText(overPageResult.getAdvertIntroduce());
        // A download that failed earlier offers to resume instead of showing the over page's
        // button text.
        downloadButton.setText(downloadController.isDownloadFailed() ? "继续下载" : overPageResult.getButtonMsg());
        // The tag row shows only with at least one tag. A null or empty list hides it.
        if (overPageResult.getAdvertTags() != null && !overPageResult.getAdvertTags().isEmpty()) {
            tagList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            // 8 dp between tags, none vertically.
            tagList.addItemDecoration(new GridSpaceDecoration(AdLogger.dpToPx(8), 0));
            tagList.setAdapter(new InteractTagAdapter(overPageResult.getAdvertTags()));
        } else {
            tagList.setVisibility(View.GONE);
        }

        findViewById(R.id.xlx_voice_tv_detail).setOnClickListener(new PopupWhiteLandingShareClick(this));
        downloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AdPageHelper.openAdLink(SpeechVoicePopupWhiteLandingActivity.this, downloadController, overPageResult, adDetail);
            }
        });
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The landing's back handling runs first with false, then the ad closes.
                AdPageHelper.handleLandingBack(SpeechVoicePopupWhiteLandingActivity.this, false, downloadController, adDetail);
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });
    }

    /**
     * The back key does nothing here, so the close button is the only way out.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The downloader outlives this page, so the listener must be detached or it keeps calling
        // into the destroyed activity.
        downloadController.removeCallback(downloadListener);
    }
}
