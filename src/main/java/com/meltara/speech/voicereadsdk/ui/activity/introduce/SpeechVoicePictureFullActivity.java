package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ViewAnimations;
import app.common.AdLogger;
import app.step.Step;
import app.util.AdDownloader;
import app.util.ProgressTextBinder;
import app.voice.data.FullPosterItem;
import app.voice.page.AdLandingRouter;
import app.voice.page.AdVoicePresenter;
import c.i.a.overpage.AudioOverPageActivity;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

import java.util.ArrayList;

/**
 * Full-screen picture introduce page (show type 3): the ad's pictures page on while its voice
 * introduction plays, the app bar offers the download, and the landing router follows.
 */
public class SpeechVoicePictureFullActivity extends AudioOverPageActivity {

    public RecyclerView posterList;
    public TextView countDownText;
    public TextView skipText;
    public ImageView appIcon;
    public TextView appName;
    public TextView appDesc;
    public TextView downloadButton;

    public AdDownloader downloader;
    /** Shows the download on the button once the over page is known. */
    public ProgressTextBinder downloadBinder;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_picture_full;
    }

    @Override
    public void findViews() {
        posterList = findViewById(R.id.xlx_voice_rv_poster);
        countDownText = findViewById(R.id.xlx_voice_tv_count_down);
        skipText = findViewById(R.id.xlx_voice_tv_count_down_close);
        appIcon = findViewById(R.id.xlx_voice_bottom_app_icon);
        appName = findViewById(R.id.xlx_voice_tv_bottom_app_name);
        appDesc = findViewById(R.id.xlx_voice_tv_bottom_app_desc);
        downloadButton = findViewById(R.id.xlx_voice_tv_download);
        // A horizontal list with PagerSnapHelper settles on one poster per page.
        posterList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(posterList);
    }

    @Override
    public void initMedia() {
        super.initMedia();
        // The ad's own texts until the over page (loaded next) replaces them
        appName.setText(adDetail.adName);
        appDesc.setText(adDetail.adContent);
        AdLogger.getImageLoader().loadImage(this, adDetail.iconUrl, appIcon);
        // The downloader is created here because onPageResult and onDestroy both use it.
        downloader = AdDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
    }

    @Override
    public void onPageResult(OverPageResult result) {
        appName.setText(result.getAdName());
        appDesc.setText(result.getAdvertIntroduce());
        AdLogger.getImageLoader().loadImage(this, result.getSponsorLogo(), appIcon);
        downloadButton.setText(result.getButtonMsg());
        // A replayed result finds the binder in place
        if (downloadBinder == null) {
            downloadBinder = new ProgressTextBinder(this, downloadButton, downloader, result.getButtonMsg(), result, adDetail,
                    ViewAnimations.startWobble(downloadButton));
            // The binder is registered only here, so onDestroy has a callback to remove only when
            // a result arrived.
            downloader.addCallback(downloadBinder);
        }
    }

    @Override
    public void setupContent() {

        FullPosterItem posters = new FullPosterItem();
        // An ad without pictures gets an empty list, so the adapter never holds null.
        posters.setItems(adDetail.packetImgList != null ? adDetail.packetImgList : new ArrayList<>());
        posterList.setAdapter(posters);

        // The voice presenter pages the posters first; the landing router follows when it ends.
        ArrayList<Step> steps = new ArrayList<>();
        steps.add(new AdVoicePresenter(this, posterList, countDownText, skipText, adDetail, posters, soundController, true));
        steps.add(new AdLandingRouter(this, this, adDetail));
        stepChain.steps = steps;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With no over-page result, no binder was made and nothing was registered on the
        // downloader.
        if (downloadBinder != null) {
            downloader.removeCallback(downloadBinder);
            // The wobble is cancelled so it does not run on after the page is gone.
            if (downloadBinder.animation != null) {
                downloadBinder.animation.cancel();
            }
        }
    }
}
