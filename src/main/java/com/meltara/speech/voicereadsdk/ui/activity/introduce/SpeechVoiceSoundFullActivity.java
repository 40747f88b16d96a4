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
import app.voice.data.FullPosterItem;
import app.voice.page.AdLandingRouter;
import app.voice.page.AdVoicePresenter;
import c.i.a.overpage.AudioOverPageActivity;
import c.i.a.overpage.DownloadClickListener;
import c.i.a.overpage.SoundFullListener;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.widget.DownloadProgressButton;

import java.util.ArrayList;

/**
 * Full-screen audio introduce page: the voice introduction plays over the ad's posters with its
 * text line, the app bar offers the download, and the landing router follows when it ends.
 */
public class SpeechVoiceSoundFullActivity extends AudioOverPageActivity {

    public RecyclerView posterList;
    public TextView introduceText;
    public TextView countDownText;
    public TextView skipText;
    public ImageView appIcon;
    public TextView appName;
    public TextView appDesc;
    public DownloadProgressButton downloadButton;

    public AdDownloader downloader;
    public AdDownloader.DownloadCallback downloadCallback;
    /** The button's wobble; SoundFullListener stops it on the first download progress. */
    public ViewAnimations.AnimationHandle animationHandle;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_sound_full;
    }

    @Override
    public void findViews() {
        posterList = findViewById(R.id.xlx_voice_rv_poster);
        introduceText = findViewById(R.id.xlx_voice_tv_introduce);
        countDownText = findViewById(R.id.xlx_voice_tv_count_down);
        skipText = findViewById(R.id.xlx_voice_tv_count_down_close);
        appIcon = findViewById(R.id.xlx_voice_bottom_app_icon);
        appName = findViewById(R.id.xlx_voice_tv_bottom_app_name);
        appDesc = findViewById(R.id.xlx_voice_tv_bottom_app_desc);
        downloadButton = findViewById(R.id.xlx_voice_tv_download);
        // One poster a page; the voice step pages on at the introduction's time line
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
        downloader = AdDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        // The callback is kept in a field so onDestroy removes the same instance that was added
        // here.
        downloader.addCallback(downloadCallback = new SoundFullListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    public void onPageResult(OverPageResult result) {
        appName.setText(result.getAdName());
        appDesc.setText(result.getAdvertIntroduce());
        AdLogger.getImageLoader().loadImage(this, result.getSponsorLogo(), appIcon);
        // After a failed download the button keeps its continue label instead of the over page's
        // button text.
        downloadButton.setText(downloader.isDownloadFailed() ? "继续下载" : result.getButtonMsg());
        // A repeated result leaves the running wobble alone rather than starting a second one.
        if (animationHandle == null) {
            animationHandle = ViewAnimations.startWobble(downloadButton);
        }
    }

    @Override
    public void setupContent() {

        FullPosterItem posters = new FullPosterItem();
        // An ad without pictures gets an empty list, so the adapter never holds null.
        posters.setItems(adDetail.packetImgList != null ? adDetail.packetImgList : new ArrayList<>());
        posterList.setAdapter(posters);

        // The voice introduction first, then the ad's next page
        ArrayList<Step> steps = new ArrayList<>();
        // the presenter keeps the activity, as the duplicates-exclude question needs
        AdVoicePresenter voice = new AdVoicePresenter(this, posterList, countDownText, skipText, adDetail, posters, soundController, true);
        // The text view is set before the step joins the chain; the picture page leaves it unset.
        voice.introText = introduceText;
        steps.add(voice);
        steps.add(new AdLandingRouter(this, this, adDetail));
        stepChain.steps = steps;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The downloader and callback always exist here, because initMedia set both.
        downloader.removeCallback(downloadCallback);
        if (animationHandle != null) {
            animationHandle.cancel();
            // Cleared so a later call cannot cancel the same handle again.
            animationHandle = null;
        }
    }
}
