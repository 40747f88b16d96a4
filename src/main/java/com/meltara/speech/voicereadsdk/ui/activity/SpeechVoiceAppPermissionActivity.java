package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.util.AdDownloader;
import app.util.ThrottledClickListener;
import app.voice.ui.listener.PermissionListAdapter;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * Lists the permissions that the advertised app asks for, with the app's download button when the
 * starter asks for it.
 */
public class SpeechVoiceAppPermissionActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    public AdDownloader downloader;
    /** Whether starting the download also closes the page. */
    public boolean isFinish;

    public static void start(Context context, SingleAdDetailResult adDetail, boolean showDownload, boolean isFinish) {
        Intent intent = new Intent(context, SpeechVoiceAppPermissionActivity.class);
        intent.putExtra("data", adDetail);
        intent.putExtra("showDownload", showDownload);
        intent.putExtra("isFinish", isFinish);
        // A context that is not an activity has no task to start the page in, and Android needs
        // the new-task flag to start an activity from one.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_app_permission);
        // The page needs the "data" extra and has no fallback when it is missing.
        adDetail = getIntent().getParcelableExtra("data");
        isFinish = getIntent().getBooleanExtra("isFinish", false);

        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                finish();
            }
        });

        RecyclerView permissionList = findViewById(R.id.xlx_voice_rv_permission);
        permissionList.setLayoutManager(new LinearLayoutManager(this));
        PermissionListAdapter adapter = new PermissionListAdapter(R.layout.xlx_voice_item_app_permission);
        permissionList.setAdapter(adapter);

        AdvertAppInfo appInfo = adDetail.advertAppInfo;
        // With no app info or no permission list, the list stays empty.
        if (appInfo != null && appInfo.permissionList != null) {
            adapter.setItems(appInfo.permissionList);
        }

        TextView downloadButton = findViewById(R.id.xlx_voice_tv_download);
        // When the starter did not ask for the button, it is hidden and no downloader is made.
        if (!getIntent().getBooleanExtra("showDownload", false)) {
            downloadButton.setVisibility(View.GONE);
            return;
        }
        // A null text keeps the layout's text, while an empty one is set as empty.
        if (appInfo != null && appInfo.downloadButtonText != null) {
            downloadButton.setText(appInfo.downloadButtonText);
        }
        downloader = AdDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        downloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The download is started before the page closes, so the click still counts when
                // isFinish closes it.
                downloader.handleDownloadClick(adDetail, true);
                if (isFinish) {
                    finish();
                }
            }
        });
    }
}
