/*
 * Download-style live page built on the second layout. It holds two alternative info views, each
 * with its own button (the base downloadButton and downloadButtonV2). switchDownloadInfo shows one
 * view and pulses only its button. Once the countdown reaches the recommend time, advert types "7"
 * and "11" switch to the count view, and startLive switches back. bindLiveInfo shows either a join
 * banner or a top download banner, never both at once, and animates the download count after the
 * switch. A like counter grows on playback progress, and release reports the liked clicks.
 */
package app.live.room;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;

import app.network2.AdRepository;
import app.network2.ReportRepository;
import app.util.DebounceHandler;
import app.util.ThrottledClickListener;
import app.common.MapBuilder;
import app.common.AdLogger;

import java.util.HashMap;

public class DownloadV2OverPage extends AdOverPage {
    public Group adInfoGroup;

    public Group downloadNumGroup;

    public TextView downloadButtonV2;

    public TextView adDescV2;

    public TextView loveNumText;

    public TextView downloadNumText;

    public View topDownloadNumLayout;

    public TextView topDownloadNumText;

    public TextView topDownloadNumTitle;

    public View joinLayout;

    public Group downloadInfoGroupV2;

    /**
     * Guards the one-time seeding of the count text and lastNumAnim from the first snapshot.
     */
    public boolean downloadNumShown = false;

    /**
     * Set once the countdown passes the recommend time, for every advert type. From then on
     * bindLiveInfo uses the downloading-user banner and animates count changes.
     */
    public boolean recommendShown = false;

    /**
     * Ensures the like count is taken from the server only once. After that, only onPlayProgress
     * raises it.
     */
    public boolean upNumShown = false;

    public int upNum;

    public int lastDownloadNum = 0;

    public int lastUserNum;

    /**
     * Download count last shown in downloadNumText. The scale animation runs only when a snapshot
     * differs from it.
     */
    public int lastNumAnim = 0;

    public TextView joinInfoText;

    /**
     * Shared by the join banner and the post-recommend top banner, so bindLiveInfo can keep them
     * from overlapping.
     */
    public AnimatorSet joinAnimSet;

    public AnimatorSet numAnimSet;

    public ObjectAnimator scaleXOutAnim;

    public ObjectAnimator scaleXInAnim;

    public ObjectAnimator scaleYOutAnim;

    public ObjectAnimator scaleYInAnim;

    public DownloadV2OverPage(@NonNull SpeechVoiceLiveVideoV2Activity context, IVideoPlayer videoPlayer, DebounceHandler handler) {
        super(context, videoPlayer, handler);
    }

    @Override
    public String getPageType() {
        return "download";
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_video_v2;
    }

    /**
     * The report is wrapped so that any failure in it cannot stop the view lookups that follow.
     */
    @Override
    public void findViews() {
        super.findViews();
        // 埋点
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", "2");
            params.put("page_type", getPageType());
            ReportRepository.reportWithData("live_page_view", params);
        } catch (Throwable ignored) {}


        downloadNumGroup = findViewById(R.id.xlx_voice_group_download_num);
        adInfoGroup = findViewById(R.id.xlx_voice_group_ad_info);
        downloadInfoGroupV2 = findViewById(R.id.xlx_voice_group_ad_info_v2);
        downloadButtonV2 = findViewById(R.id.xlx_voice_tv_download_v2);
        adDescV2 = findViewById(R.id.xlx_voice_tv_ad_desc_v2);
        loveNumText = findViewById(R.id.xlx_voice_tv_love_number);
        downloadNumText = findViewById(R.id.xlx_voice_tv_download_num);
        topDownloadNumLayout = findViewById(R.id.xlx_voice_layout_top_download_num);
        topDownloadNumText = findViewById(R.id.xlx_voice_tv_top_download_num);
        topDownloadNumTitle = findViewById(R.id.xlx_voice_tv_top_download_num_title);

        joinLayout = findViewById(R.id.xlx_voice_layout_join);
        joinInfoText = findViewById(R.id.xlx_voice_tv_join_info);

        // The top and join banners are made transparent but visible, so later alpha animations can
        // reveal them.
        topDownloadNumLayout.setAlpha(0);
        topDownloadNumLayout.setVisibility(View.VISIBLE);
        joinLayout.setAlpha(0);
        joinLayout.setVisibility(View.VISIBLE);

        switchDownloadInfo(false);
    }

    /**
     * true shows the download-count group and the second button; false shows the ad info group and
     * the first button. Clearing the hidden button's animation ensures only the visible button
     * pulses.
     */
    public final void switchDownloadInfo(boolean showNumber) {
        TextView buttonView;
        if (showNumber) {
            downloadNumGroup.setVisibility(View.VISIBLE);
            adInfoGroup.setVisibility(View.INVISIBLE);
            downloadInfoGroupV2.setVisibility(View.VISIBLE);

            downloadButton.clearAnimation();

            buttonView = downloadButtonV2;
        } else {
            downloadNumGroup.setVisibility(View.GONE);
            adInfoGroup.setVisibility(View.VISIBLE);
            downloadInfoGroupV2.setVisibility(View.INVISIBLE);

            downloadButtonV2.clearAnimation();

            buttonView = downloadButton;
        }

        pulseView(buttonView, 0.85f);
    }

    /**
     * The base class updates the first button. The second button's background tint is applied only
     * on API 23 and above, but its percentage text is always set.
     */
    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AdLogger.setProgressBackground(downloadButtonV2, progress);
        }
        downloadButtonV2.setText(progress + "%");
    }

    /**
     * Fires once, when seconds reaches the over-page recommend time. Only advert types "7" and
     * "11" swap to the count view, but recommendShown is set for every type.
     */
    @Override
    public void updateCountDown(long seconds) {
        super.updateCountDown(seconds);

        if (!recommendShown && seconds >= overPageResult.getRecommendShowTime()) {
            recommendShown = true;
            if (adDetail.advertType.equals("7") || adDetail.advertType.equals("11")) {
                switchDownloadInfo(true);
            }
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        AdLogger.resetProgressBackground(downloadButtonV2);
        downloadButtonV2.setText(overPageResult != null ? overPageResult.getAppButton() : adDetail.downloadTipsText);
    }

    /**
     * The like count is seeded from the first snapshot only.
     */
    @Override
    public void bindLiveInfo(LiveVideoDataInfo info) {
        super.bindLiveInfo(info);

        if (!upNumShown) {
            upNum = info.getNumMap().getUpNum();
            upNumShown = true;
            loveNumText.setText(upNum + "");
        }

        // A join banner is shown only when the join animation is idle and the top banner is fully
        // transparent. lastUserNum is updated only when the banner actually shows, so a blocked
        // arrival is retried on the next snapshot.
        if (info.getNumMap().getUserNum() != 0 && lastUserNum != info.getNumMap().getUserNum()) {
            if (!isAnimating(joinAnimSet) && topDownloadNumLayout.getAlpha() == 0) {
                lastUserNum = info.getNumMap().getUserNum();
                joinInfoText.setText(String.format("%s来了", info.getNumMap().getLastUser()));
                joinAnimSet = startSlideFade(joinLayout);
            }
        } else {
            if (lastDownloadNum != info.getNumMap().getDownloadNum() && !isAnimating(joinAnimSet)) {
                lastDownloadNum = info.getNumMap().getDownloadNum();
                // Before the recommend time, the banner slides in with the app name and the count.
                // After it, the banner fades in the downloading user's name and is tracked in
                // joinAnimSet, which blocks join banners until it ends.
                if (!recommendShown) {
                    topDownloadNumTitle.setText(String.format("下载【%s】x", overPageResult != null ? overPageResult.getAppName() : adDetail.adName));
                    topDownloadNumText.setText(lastDownloadNum + " ");
                    slideView(topDownloadNumLayout, true);
                } else {
                    topDownloadNumTitle.setText(String.format("%s正在下载", info.getNumMap().getLastDownloadUser()));
                    topDownloadNumText.setText(" ");
                    joinAnimSet = startSlideFade(topDownloadNumLayout);
                }
            }

        }

        if (!downloadNumShown) {
            lastNumAnim = info.getNumMap().getDownloadNum();
            downloadNumText.setText(MapBuilder.newBuilder("x").append(info.getNumMap().getDownloadNum()).append(" ").toString());
            downloadNumShown = true;
        }

        // After the recommend time, a changed count plays a scale-out then scale-in of
        // downloadNumText, 500 ms each. The listener attached to the horizontal shrink receives
        // that half's events.
        if (recommendShown) {
            int num = info.getNumMap().getDownloadNum();
            if (num != lastNumAnim) {
                lastNumAnim = num;

                numAnimSet = new AnimatorSet();
                if (!numAnimSet.isRunning()) {
                    scaleXOutAnim = ObjectAnimator.ofFloat(downloadNumText, "scaleX", 1, 0);
                    scaleXOutAnim.addListener(new CountTextAnimListener(this));
                    scaleXOutAnim.setDuration(500);

                    scaleYOutAnim = ObjectAnimator.ofFloat(downloadNumText, "scaleY", 1, 0);
                    scaleYOutAnim.setDuration(500);

                    scaleXInAnim = ObjectAnimator.ofFloat(downloadNumText, "scaleX", 0, 1);
                    scaleXInAnim.setDuration(500);

                    scaleYInAnim = ObjectAnimator.ofFloat(downloadNumText, "scaleY", 0, 1);
                    scaleYInAnim.setDuration(500);

                    numAnimSet.play(scaleXOutAnim).with(scaleYOutAnim).before(scaleXInAnim);
                    numAnimSet.play(scaleXInAnim).with(scaleYInAnim);

                    numAnimSet.start();
                }
            }

        }
    }

    @Override
    public void showOverPage(OverPageResult result) {
        super.showOverPage(result);
    }

    /**
     * Each call adds one like and refreshes the count, whatever the position.
     */
    @Override
    public void onPlayProgress(int pos) {
        upNum++;
        loveNumText.setText(upNum + "");
    }

    /**
     * When ad data is present, reports the log id with likeClicks through liveUpClick. It then
     * hides the two banners.
     */
    @Override
    public void release() {
        super.release();
        if (adDetail != null) {
            AdRepository repository = AdRepository.AdRepositoryHolder.instance;
            HashMap<String, Object> map = MapBuilder.mapOf("logId", adDetail.logId);
            // Exit report includes the hearts the user tapped in this room.
            map.put("num", likeClicks);
            MapBuilder.enqueue(repository.adService.liveUpClick(repository.buildParams(map)));
        }
        if (topDownloadNumLayout != null) {
            topDownloadNumLayout.setAlpha(0);
        }
        if (joinLayout != null) {
            joinLayout.setAlpha(0);
        }
    }

    /**
     * Both buttons take the same app button label, and the second description shows the app tip.
     */
    @Override
    public void bindOverPage(OverPageResult result) {
        super.bindOverPage(result);
        downloadButton.setText(result.getAppButton());
        downloadButtonV2.setText(result.getAppButton());

        adDescV2.setText(result.getAppTip());
    }

    @Override
    public void initListeners() {
        super.initListeners();

        downloadButtonV2.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onDownloadClick();
            }
        });
    }

    /**
     * Every live start returns to the ad info view, undoing a switch made in an earlier run.
     */
    @Override
    public void startLive(int listIndex) {
        super.startLive(listIndex);

        switchDownloadInfo(false);
    }
}
