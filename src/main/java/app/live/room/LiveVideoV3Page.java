/*
 * Download variant of the live over-page that adds a download-count badge and a "user joined"
 * banner, both starting at alpha 0. findViews looks up these views, reports a page-view event and
 * calls pulseView on the download button. bindLiveInfo compares incoming counts with the last ones
 * stored and animates an overlay only when a count changes. bindOverPage fills the sponsor logo
 * and app title, and release makes both overlays transparent again. The banner and badge
 * coordinate through joinAnimatorSet and the badge's alpha so they do not animate together.
 */
package app.live.room;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;

import app.common.MapBuilder;
import app.common.AdLogger;
import app.network2.ReportRepository;
import app.util.DebounceHandler;

import java.util.HashMap;

public class LiveVideoV3Page extends AdOverPage {

    public TextView downloadNumView;
    /**
     * Last download count seen; it starts at 0, so a first update with count 0 slides nothing in.
     */
    public int lastDownloadNum = 0;


    /**
     * Last user count that produced a banner; a count of 0 is never stored because bindLiveInfo
     * skips it.
     */
    public int lastUserNum;
    /**
     * Running join banner animation, checked so that neither a second banner nor a badge slide
     * starts while it plays.
     */
    public AnimatorSet joinAnimatorSet;

    public View downloadNumLayout;

    public View joinLayout;

    public TextView joinInfoView;


    public ImageView commentIconView;
    public TextView downloadTitleView;

    public LiveVideoV3Page(@NonNull SpeechVoiceLiveVideoV2Activity context, IVideoPlayer videoPlayer, DebounceHandler debounceHandler) {
        super(context, videoPlayer, debounceHandler);
    }

    @Override
    public void bindLiveInfo(LiveVideoDataInfo dataInfo) {
        super.bindLiveInfo(dataInfo);
        // Badge text is refreshed on every call, even when the count has not changed.
        downloadNumView.setText(String.format("%d ", dataInfo.getNumMap().getDownloadNum()));
        // A banner update needs a nonzero user count that differs from the last one: the counts 12
        // then 12 update once, and 12 then 13 update twice.
        if (dataInfo.getNumMap().getUserNum() != 0 && lastUserNum != dataInfo.getNumMap().getUserNum()) {
            lastUserNum = dataInfo.getNumMap().getUserNum();
            joinInfoView.setText(String.format("%s来了", dataInfo.getNumMap().getLastUser()));

            // The banner only animates when no banner is running and the badge is fully
            // transparent, so the two overlays do not show at once; otherwise only its text
            // changes.
            if (!isAnimating(joinAnimatorSet) && downloadNumLayout.getAlpha() == 0.0f) {
                joinAnimatorSet = startSlideFade(joinLayout);
            }
        }

        // The new count is stored even when the slide is skipped during a banner animation, so
        // that count will not trigger a slide later.
        if (lastDownloadNum != dataInfo.getNumMap().getDownloadNum()) {
            downloadNumView.setText(String.format("%d ", dataInfo.getNumMap().getDownloadNum()));
            lastDownloadNum = dataInfo.getNumMap().getDownloadNum();
            if (!isAnimating(joinAnimatorSet)) {
                slideView(downloadNumLayout, true);
            }
        }
    }

    @Override
    public String getPageType() {
        return "download";
    }

    @Override
    public void bindOverPage(OverPageResult overPageResult) {
        super.bindOverPage(overPageResult);
        AdLogger.getImageLoader().loadImage(activity, overPageResult.getSponsorLogo(), commentIconView);
        downloadTitleView.setText(String.format("下载【%s】x",overPageResult.getAppName()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_video_v3;
    }

    @Override
    public void findViews() {
        super.findViews();
        // The page-view report carries type "3" and this page's type, "download".
        HashMap params = MapBuilder.mapOf("type", "3");
        params.put("page_type", getPageType());
        ReportRepository.reportWithData("live_page_view", params);
        commentIconView = findViewById(R.id.xlx_voice_iv_comment_icon);
        downloadNumView = findViewById(R.id.xlx_voice_tv_download_num);
        downloadTitleView = findViewById(R.id.xlx_voice_tv_title_download);
        downloadNumLayout = findViewById(R.id.xlx_voice_layout_download_num);
        // Both overlays start transparent; the alpha check in bindLiveInfo depends on this.
        downloadNumLayout.setAlpha(0.0f);
        joinLayout = findViewById(R.id.xlx_voice_layout_join);
        joinLayout.setAlpha(0.0f);
        joinInfoView = findViewById(R.id.xlx_voice_tv_join_info);
        pulseView(downloadButton,0.92f);
    }

    @Override
    public void release() {
        super.release();
        // The null checks cover release running before findViews; resetting alpha restores the
        // state findViews set up.
        if (downloadNumLayout != null) {
            downloadNumLayout.setAlpha(0.0f);
        }
        if (joinLayout != null) {
            joinLayout.setAlpha(0.0f);
        }
    }
}
