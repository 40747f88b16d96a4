/*
 * Download-style live page built on the first layout. On top of the base ad card it adds three
 * banners and a one-time guidance panel. The banners show who joined, who is downloading and a
 * download count; they start transparent and are faded or slid in by bindLiveInfo. bindLiveInfo
 * compares each live snapshot with the last-seen values and animates only on change.
 * updateCountDown opens the guidance panel once, and its buttons run GuidanceAnimationListener
 * backwards to restore the card; the confirm button also starts the download.
 */
package app.live.room;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoV2Activity;

import app.network2.ReportRepository;
import app.util.DebounceHandler;
import app.util.ThrottledClickListener;
import app.common.MapBuilder;

import java.util.HashMap;

public class DownloadOverPage extends AdOverPage {

    /**
     * User count from the previous snapshot. A change in this count triggers the join banner.
     */
    public int lastUserNum;

    /**
     * Name from the previous snapshot's last-download field. A change in this name triggers the
     * downloading banner.
     */
    public String lastDownloadUser;

    public View recommendLayout;

    public View joinLayout;

    public TextView cancelButton, confirmButton;

    /**
     * Set once the guidance panel has been opened, so updateCountDown opens it at most once.
     */
    public boolean recommendShown = false;


    /**
     * Running join-banner animation. bindLiveInfo checks it to avoid overlapping banner
     * animations.
     */
    public AnimatorSet enterAnimSet;

    public TextView downloadUserText;

    public View downloadUserLayout;

    public AnimatorSet downloadAnimSet;

    /**
     * Starts at 0, so the first snapshot with a non-zero download count plays the count animation.
     */
    public int lastDownloadNum = 0;

    public TextView downloadNumText;

    public TextView joinInfoText;

    public View downloadNumLayout;

    public View sixIcon;


    public DownloadOverPage(@NonNull SpeechVoiceLiveVideoV2Activity context, IVideoPlayer videoPlayer, DebounceHandler handler) {
        super(context, videoPlayer, handler);
    }

    @Override
    public String getPageType() {
        return "download";
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_video_v1;
    }

    /**
     * Reports a "live_page_view" with type "1" before any lookups. The three banners are made
     * fully transparent here, so they stay hidden until bindLiveInfo animates them in.
     */
    @Override
    public void findViews() {
        super.findViews();

        HashMap<String, Object> params = MapBuilder.mapOf("type", "1");
        params.put("page_type", getPageType());
        ReportRepository.reportWithData("live_page_view", params);

        recommendLayout = findViewById(R.id.xlx_voice_layout_recommend);
        joinLayout = findViewById(R.id.xlx_voice_layout_join);
        joinLayout.setAlpha(0);

        cancelButton = findViewById(R.id.xlx_voice_tv_negative);
        confirmButton = findViewById(R.id.xlx_voice_tv_positive);
        joinInfoText = findViewById(R.id.xlx_voice_tv_join_info);
        downloadNumText = findViewById(R.id.xlx_voice_tv_download_num);
        downloadNumLayout = findViewById(R.id.xlx_voice_layout_download_num);
        downloadNumLayout.setAlpha(0);

        sixIcon = findViewById(R.id.xlx_voice_iv_six);

        downloadUserText = findViewById(R.id.xlx_voice_tv_download_user);
        downloadUserLayout = findViewById(R.id.xlx_voice_layout_download_user);
        downloadUserLayout.setAlpha(0);

        pulseView(downloadButton, 0.9f);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // Cancel hides the guidance panel at once. A 400 ms animator then runs from 1 to 0, so the
        // listener shrinks the ad card back and fades the button and comments back in.
        cancelButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                recommendLayout.setVisibility(View.GONE);

                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
                valueAnimator.setDuration(400);
                valueAnimator.addUpdateListener(new GuidanceAnimationListener(DownloadOverPage.this));
                valueAnimator.start();
                ReportRepository.reportSimple("live_guidance_quit_click");
            }
        });

        // Confirm does the same collapse as cancel and then starts the download through the shared
        // click path.
        confirmButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                recommendLayout.setVisibility(View.GONE);

                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
                valueAnimator.setDuration(400);
                valueAnimator.addUpdateListener(new GuidanceAnimationListener(DownloadOverPage.this));
                valueAnimator.start();

                onDownloadClick();
            }
        });
    }

    @Override
    public void bindOverPage(OverPageResult overPageResult) {
        super.bindOverPage(overPageResult);
        cancelButton.setText(overPageResult.getCancelButton());
        confirmButton.setText(overPageResult.getDownloadButton());
    }

    /**
     * Each counter only animates when it differs from the last-seen field.
     */
    @Override
    public void bindLiveInfo(LiveVideoDataInfo info) {
        super.bindLiveInfo(info);

        downloadNumText.setText(String.format("%d ", info.getNumMap().getDownloadNum()));

        // A user count of 0 is ignored. When the count changes while the join animation is still
        // running, the text and lastUserNum update but no second animation starts.
        if (info.getNumMap().getUserNum() != 0) {
            if (lastUserNum != info.getNumMap().getUserNum()) {
                lastUserNum = info.getNumMap().getUserNum();
                joinInfoText.setText(String.format("%s来了", info.getNumMap().getLastUser()));
                if (!isAnimating(enterAnimSet)) {
                    enterAnimSet = startSlideFade(joinLayout);
                }

            }
        }

        // The downloading banner waits while either banner animation runs. lastDownloadUser is
        // still updated, so a name skipped that way is not shown later.
        if (!TextUtils.isEmpty(info.getNumMap().getLastDownloadUser())) {
            if (!TextUtils.equals(lastDownloadUser, info.getNumMap().getLastDownloadUser())) {
                lastDownloadUser = info.getNumMap().getLastDownloadUser();
                downloadUserText.setText(String.format("%s正在下载", lastDownloadUser));
                if (!isAnimating(enterAnimSet) && !isAnimating(downloadAnimSet)) {
                    downloadAnimSet = startSlideFade(downloadUserLayout);
                }
            }
        }

        if (lastDownloadNum != info.getNumMap().getDownloadNum()) {
            lastDownloadNum = info.getNumMap().getDownloadNum();

            // Swings the icon from 0 to -15 degrees around its bottom-centre pivot.
            // CycleInterpolator(2) makes two back-and-forth cycles in each 800 ms run, and
            // setRepeatCount(2) adds two more runs.
            RotateAnimation rotateAnimation = new RotateAnimation(                0, -15                ,                Animation.RELATIVE_TO_SELF, 0.5f,                Animation.RELATIVE_TO_SELF, 1f);
            rotateAnimation.setDuration(800);
            rotateAnimation.setInterpolator(new CycleInterpolator(2));
            rotateAnimation.setRepeatCount(2);
            sixIcon.startAnimation(rotateAnimation);

            slideView(downloadNumLayout, false);
        }
    }

    /**
     * Opens the guidance panel once restCount reaches the over-page recommend time, provided the
     * app file isn't already downloaded. A 0 to 1 animator widens the card and fades in the panel.
     * Requires overPageResult and adController to be set.
     */
    @Override
    public void updateCountDown(long restCount) {
        super.updateCountDown(restCount);
        if (!recommendShown && restCount >= overPageResult.getRecommendShowTime() && !adController.hasLocalFile()) {

            ReportRepository.reportSimple("live_guidance_view");
            recommendLayout.setVisibility(View.VISIBLE);

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(400);
            valueAnimator.addUpdateListener(new GuidanceAnimationListener(this));
            valueAnimator.start();
            recommendShown = true;
        }
    }

    /**
     * Linear interpolation between two dimension resources, truncated to int. For example, a start
     * of 120 px, an end of 355 px and fraction 0.5 give 120 + 235 × 0.5 = 237.5, which becomes a
     * width of 237.
     */
    public static void setViewWidthByFraction(DownloadOverPage page, View view, int sId, int eId, float fraction) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int sSize = page.getResources().getDimensionPixelOffset(sId);
        int eSize = page.getResources().getDimensionPixelOffset(eId);
        layoutParams.width = (int) (sSize + (eSize - sSize) * fraction);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Uses the same interpolation, applied as a text size in raw pixels.
     */
    public static void setTextSizeByFraction(DownloadOverPage page, TextView view, int sId, int eId, float fraction) {
        int sSize = page.getResources().getDimensionPixelOffset(sId);
        int eSize = page.getResources().getDimensionPixelOffset(eId);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (sSize + (eSize - sSize) * fraction));
    }

    /**
     * Does nothing unless the view's layout params support margins.
     */
    public static void setTopMarginByFraction(DownloadOverPage page, View view, int sId, int eId, float fraction) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            int sSize = page.getResources().getDimensionPixelOffset(sId);
            int eSize = page.getResources().getDimensionPixelOffset(eId);
            marginLayoutParams.topMargin = (int) (sSize + (eSize - sSize) * fraction);
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void displayNextComment() {
        super.displayNextComment();
    }

    /**
     * Makes the three banners transparent again after the base release.
     */
    @Override
    public void release() {
        super.release();
        if (joinLayout != null) {
            joinLayout.setAlpha(0);
        }
        if (downloadNumLayout != null) {
            downloadNumLayout.setAlpha(0);
        }
        if (downloadUserLayout != null) {
            downloadUserLayout.setAlpha(0);
        }
    }
}
