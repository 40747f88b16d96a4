/*
 * Full-screen frame that plays a product video ad, brings in overlay panels as playback time
 * passes, reports quarter-by-quarter progress and, at the end, either shows a skip button or hands
 * over to a landing activity. The constructor inflates the layout and wires click listeners.
 * startPlay installs a player listener and a repeating tick on the activity's DebounceHandler;
 * each tick reads the player position, advances stage from 0 toward 3, updates the countdown and
 * skip views, and handles the last fraction of a second. adDetail must be set before startPlay,
 * jumpToLanding or performBuy, since each dereferences it. showAll resets the overlays and the
 * stage so the sequence can run again.
 */
package app.live.room;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import app.animation.ViewAnimations;
import app.network2.ReportRepository;
import app.util.AppUtils;
import app.util.DebounceHandler;
import app.util.ThrottledClickListener;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallBottomPopupLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallPopupLandingActivity;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceNotesLayout;

import java.io.File;
import java.math.BigDecimal;

public class MallVideoView extends FrameLayout {
    public SpeechVoiceTiktokMallIntroduceActivity activity;
    public IVideoPlayer player;
    /**
     * Shared with the activity; startPlay schedules the repeating tick on it, and the tick cancels
     * itself through it once the video is near its end.
     */
    public DebounceHandler ticker;
    public SingleAdDetailResult adDetail;

    public ImageView posterView;
    /**
     * Holds only the most recently started stage animation; starting a later stage replaces the
     * reference without cancelling the earlier animator.
     */
    public ValueAnimator animator;
    /**
     * Only increases during a play, and each tick branch requires stage to be below its own value,
     * so every stage's setup runs at most once until showAll sets it back to 0.
     */
    public int stage = 0;

    public View countDownLayout;
    public XlxVoiceNotesLayout notesLayout;
    public TextureView textureView;
    public AspectRatioFrameLayout ratioFrame;
    public CheckBox muteCheckBox;
    public ImageView goodsLogoView;
    public TextView goodsNameView;
    public TextView goodsDescView;
    public TextView promotionView;
    public TextView goodsNameView2;
    public View promotionLayout;
    public View introduceLayout;
    public TextView introduceView;
    public Group featureGroup;
    public TextView trolleyTipView;
    public TextView trolleySubTipView;
    public TextView countDownView;
    public View countDownDivider;
    public TextView skipView;
    public View buyLayout;
    public TextView buyView;
    public View googleIntroBgView;
    public View adIconAnimView;
    public View trolleyLayout;

    public View introduceLayout3;
    public ImageView goodsLogoView3;
    public TextView goodsNameView3;
    public TextView introduceView3;
    public TextView buyView3;

    /**
     * The player and debounce handler come from the activity, so this view shares their state
     * rather than owning its own.
     */
    public MallVideoView(@NonNull SpeechVoiceTiktokMallIntroduceActivity context) {
        super(context, null, 0);
        activity = context;
        player = activity.getVideoPlayer();
        ticker = activity.getDebounceHandler();

        // attachToRoot is true, so the inflated views become children of this frame and the
        // findViewById calls below search this view's own subtree.
        LayoutInflater.from(context).inflate(R.layout.xlx_voice_activity_video_mall, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        posterView = findViewById(R.id.xlx_voice_iv_poster);
        countDownLayout = findViewById(R.id.xlx_voice_layout_count_down);
        notesLayout = findViewById(R.id.xlx_voice_notes);
        textureView = findViewById(R.id.xlx_voice_player_view);
        ratioFrame = findViewById(R.id.xlx_voice_ratio_frame);
        muteCheckBox = findViewById(R.id.xlx_voice_cb_mute);
        muteCheckBox.setOnCheckedChangeListener(new MuteCheckedListener(this));
        goodsLogoView = findViewById(R.id.xlx_voice_iv_goods_logo);
        goodsNameView = findViewById(R.id.xlx_voice_tv_goods_name);
        goodsNameView2 = findViewById(R.id.xlx_voice_tv_goods_name2);
        goodsDescView = findViewById(R.id.xlx_voice_tv_goods_desc);
        promotionView = findViewById(R.id.xlx_voice_tv_goods_promotion);
        promotionLayout = findViewById(R.id.xlx_voice_layout_promotion);
        introduceLayout = findViewById(R.id.xlx_voice_layout_introduce);
        introduceView = findViewById(R.id.xlx_voice_tv_goods_introduce);
        featureGroup = findViewById(R.id.xlx_voice_gp_feature);
        trolleyTipView = findViewById(R.id.xlx_voice_tv_trolley_tip);
        trolleySubTipView = findViewById(R.id.xlx_voice_tv_trolley_sub_tip);
        googleIntroBgView = findViewById(R.id.xlx_voice_iv_google_introduce_bg);
        trolleyLayout = findViewById(R.id.xlx_voice_layout_trolley);
        countDownView = findViewById(R.id.xlx_voice_tv_count_down);
        skipView = findViewById(R.id.xlx_voice_tv_skip);
        countDownDivider = findViewById(R.id.xlx_voice_count_down_divider);
        buyLayout = findViewById(R.id.xlx_voice_layout_buy);
        buyView = findViewById(R.id.xlx_voice_tv_buy);
        introduceLayout3 = findViewById(R.id.xlx_voice_layout_introduce3);
        goodsLogoView3 = findViewById(R.id.xlx_voice_iv_goods_logo3);
        goodsNameView3 = findViewById(R.id.xlx_voice_tv_goods_name3);
        introduceView3 = findViewById(R.id.xlx_voice_tv_goods_introduce3);
        buyView3 = findViewById(R.id.xlx_voice_tv_buy3);
        adIconAnimView = findViewById(R.id.xlx_voice_iv_ad_icon_anim);

        // The skip listener set here stays in place unless playback fails, when playEnd replaces
        // it with one that finishes the activity.
        skipView.setOnClickListener(new SkipClickListener(this));
        trolleyLayout.setOnClickListener(new ReplayClickListener(this));
        buyLayout.setOnClickListener(new RestartClickListener(this));
        findViewById(R.id.xlx_voice_iv_close3).setOnClickListener(new ShowPanelClickListener(this));
    }

    // 上报点击并打开商品购买页
    public static void performBuy(MallVideoView view) {
        // App info and the "shopping_click" event are reported before the buy URL is opened, so
        // the click is logged whatever the opening call does; adDetail and its advertGoods must be
        // non-null.
        AdLogger.reportAppInfo(BaseAppInfo.createFromSingleAdDetail(view.adDetail));
        ReportRepository.reportSimple("shopping_click");
        AdLogger.openBuyUrl(view.activity, view.adDetail.logId, view.adDetail.advertGoods.getBuyUrlType(),
                view.adDetail.advertGoods.getBuyUrl(), view.adDetail.advertGoods.getPackageNames(),
                view.adDetail.advertGoods.getUnInstallTips());
    }

    public final void jumpToLanding() {
        // Overlays are hidden first, so they are not over the video frame captured below.
        hideAll();

        // 到达落地页时，暂停视频播放
        if (adDetail.advertGoods.getLandingPlayVideo() == 0) {
            player.pause();
        }

        // The name joins the log id and the position in milliseconds; log id "abc" at 12345 ms
        // gives "abc-12345.jpg" in the cache directory, so grabs taken at different positions do
        // not overwrite each other.
        File file = new File(activity.getCacheDir(), adDetail.logId + "-" + player.getCurrentPosition() + ".jpg");
        // TextureView.getBitmap copies the frame currently shown, which becomes the landing page's
        // background file.
        Bitmap bitmap = textureView.getBitmap();

        // pageType 1 opens the full landing activity and 3 the bottom popup; any other value,
        // including unexpected ones, falls through to the popup activity. All three branches send
        // the same extras and request code 976, so the activity's result handling sees a single
        // code.
        if (adDetail.advertGoods.getPageType() == 1) {
            Intent intent = new Intent(activity, SpeechVoiceTiktokMallLandingActivity.class);
            intent.putExtra("EXTRA_BACKGROUND_FILE", AdLogger.saveBitmap(bitmap, file));
            intent.putExtra("EXTRA_FROM_REPLAY", activity.fromReplay);
            intent.putExtra("data", adDetail);
            activity.startActivityForResult(intent, 976);
        } else if (adDetail.advertGoods.getPageType() == 3) {
            Intent intent = new Intent(activity, SpeechVoiceTiktokMallBottomPopupLandingActivity.class);
            intent.putExtra("EXTRA_BACKGROUND_FILE", AdLogger.saveBitmap(bitmap, file));
            intent.putExtra("EXTRA_FROM_REPLAY", activity.fromReplay);
            intent.putExtra("data", adDetail);
            activity.startActivityForResult(intent, 976);
        } else {
            Intent intent = new Intent(activity, SpeechVoiceTiktokMallPopupLandingActivity.class);
            intent.putExtra("EXTRA_BACKGROUND_FILE", AdLogger.saveBitmap(bitmap, file));
            intent.putExtra("EXTRA_FROM_REPLAY", activity.fromReplay);
            intent.putExtra("data", adDetail);
            activity.startActivityForResult(intent, 976);
        }
        // The fade pair applies to the activity transition that startActivityForResult just began.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the constraint layout keeps its positions; the poster,
     * countdown text, skip, buy layout and feature group are left as they are.
     */
    public final void hideAll() {
        countDownLayout.setVisibility(INVISIBLE);
        adIconAnimView.setVisibility(INVISIBLE);
        notesLayout.setVisibility(INVISIBLE);
        muteCheckBox.setVisibility(INVISIBLE);
        googleIntroBgView.setVisibility(INVISIBLE);
        promotionLayout.setVisibility(INVISIBLE);
        introduceLayout.setVisibility(INVISIBLE);

        trolleyLayout.setVisibility(INVISIBLE);
        goodsNameView.setVisibility(INVISIBLE);
        goodsDescView.setVisibility(INVISIBLE);
        introduceLayout3.setVisibility(INVISIBLE);
    }

    public void showAll() {
        // The poster is shown first so it covers the texture until the player reports playReady
        // again.
        posterView.setVisibility(VISIBLE);
        // Hides everything and then re-shows a base set; the promotion and both introduce panels
        // stay hidden until the tick brings them back.
        hideAll();
        countDownLayout.setVisibility(VISIBLE);
        adIconAnimView.setVisibility(VISIBLE);
        notesLayout.setVisibility(VISIBLE);
        muteCheckBox.setVisibility(VISIBLE);
        googleIntroBgView.setVisibility(VISIBLE);
        trolleyLayout.setVisibility(VISIBLE);
        goodsNameView.setVisibility(VISIBLE);
        goodsDescView.setVisibility(VISIBLE);

        // Resetting to 0 lets the timed stages run again on the next play.
        stage = 0;
    }

    public void startPlay() {
        // Skip stays hidden until the shown time reaches the jump time taken from the goods info.
        countDownView.setVisibility(VISIBLE);
        countDownDivider.setVisibility(GONE);
        skipView.setVisibility(GONE);

        // Syncs the checkbox with the player; if the state changes, CompoundButton also calls the
        // mute listener set in the constructor.
        muteCheckBox.setChecked(player.isMute());

        player.setRepeatMode(1);

        AdvertGoodsInfo advertGoods = adDetail.advertGoods;
        BigDecimal jumpShowTime = new BigDecimal(advertGoods.getVideoJumpShowTime());

        // This listener replaces any audio listener already set on the shared player.
        player.setAudioListener(new IAudioListener() {

            @Override
            public void playReady() {
                // Hides the poster only once the player is ready, so no blank texture shows before
                // the first frame.
                posterView.setVisibility(GONE);
                // The report flags reset on each ready, so quartile reports start again for every
                // playback and progress 0 is sent each time.
                reportedEnd = false;
                reported25 = false;
                reported50 = false;
                reported75 = false;
                AdLogger.reportVideoProgress(adDetail.logId, 0);
            }

            @Override
            public void playEnd(int code) {
                // Code 0 is ignored here; any other code is treated as a load failure.
                if (code != 0) {
                    AppUtils.showToastMessage("视频加载失败", false);
                    countDownLayout.setVisibility(VISIBLE);
                    // The close button is set up only if skip is not already visible, so an
                    // existing skip listener is kept in that case.
                    if (skipView.getVisibility() != VISIBLE) {
                        skipView.setVisibility(VISIBLE);
                        countDownView.setVisibility(GONE);
                        skipView.setText("关闭");
                        skipView.setOnClickListener(new ThrottledClickListener() {
                            @Override
                            public void onThrottledClick(View v) {
                                activity.finish();
                            }
                        });
                    }
                    // Shares the reportedEnd flag with the tick, so the end report (4) is sent at
                    // most once whichever path reaches it first.
                    if (!reportedEnd) {
                        reportedEnd = true;
                        AdLogger.reportVideoProgress(adDetail.logId, 4);
                    }
                }
            }
        });
        ticker.startRepeating(new Runnable() {
            @Override
            public void run() {
                // Before the player knows its duration, the stage, countdown and end logic is
                // skipped for that tick; progress reporting below makes its own check.
                if (player.getDuration() > 0) {
                    // Times are in seconds to three decimals; 15000 ms gives 15.000.
                    BigDecimal totalTime = new BigDecimal(player.getDuration()).divide(BigDecimal.valueOf(1000), 3, BigDecimal.ROUND_HALF_DOWN);

                    BigDecimal currentTime = new BigDecimal(player.getCurrentPosition()).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
                    // The activity's extraPlayTime (milliseconds) is added before dividing, so
                    // position 4000 with 2000 extra shows as 6.000; this shifted time drives the
                    // skip button and the countdown but not the stages.
                    BigDecimal shownTime = new BigDecimal(player.getCurrentPosition()).add(BigDecimal.valueOf(activity.extraPlayTime))
                            .divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);

                    // Stages are tested from the highest down, so a tick past 9 s with stage still
                    // 0 jumps straight to 3 and never runs the setup for stages 1 and 2.
                    if (currentTime.compareTo(BigDecimal.valueOf(9)) > 0 && stage < 3) {
                        int i = adDetail.advertGoods.getBuyBtnAnimatorType();
                        stage = 3;

                        // Any buy-button animator type other than 1 scales the third introduce
                        // panel in from 0 to 1 over 800 ms, with HideViewsListener attached to the
                        // animator.
                        if (i != 1) {
                            introduceLayout3.setVisibility(VISIBLE);

                            animator = ValueAnimator.ofFloat(0f, 1f);
                            animator.setDuration(800);
                            animator.addUpdateListener(new MallScaleListener(MallVideoView.this));
                            animator.addListener(new HideViewsListener(MallVideoView.this));
                        } else {
                            goodsNameView.setVisibility(GONE);
                            goodsDescView.setVisibility(GONE);
                            featureGroup.setVisibility(VISIBLE);

                            introduceLayout.setBackgroundResource(R.drawable.xlx_voice_bg_black_a15_r8);

                            // Keyframes overshoot before settling: with a 400 px wide panel, it
                            // moves from -400 to 80, -60, 40 and finally 0 over 1200 ms, and the
                            // same offset is applied to the promotion panel.
                            animator = ValueAnimator.ofFloat(-introduceLayout.getWidth(), 80f, -60f, 40f, 0f);
                            animator.setDuration(1200);
                            animator.setInterpolator(new DecelerateInterpolator(0.5f));
                            animator.addUpdateListener(new MallTranslateXListener(MallVideoView.this));
                        }
                        animator.start();
                    } else if (currentTime.compareTo(BigDecimal.valueOf(6)) > 0 && stage < 2) {
                        stage = 2;
                        buyLayout.setBackgroundResource(R.drawable.xlx_voice_bg_ff3360_a30_r5);
                    } else if (currentTime.compareTo(BigDecimal.valueOf(5)) > 0 && stage < 1) {
                        stage = 1;
                        buyLayout.setBackgroundResource(R.drawable.xlx_voice_bg_black_a30_r5);
                        promotionLayout.setVisibility(VISIBLE);
                        introduceLayout.setVisibility(VISIBLE);
                        featureGroup.setVisibility(GONE);
                        trolleyLayout.setVisibility(GONE);
                        introduceLayout.setBackground(null);

                        animator = ValueAnimator.ofFloat(-300, 0f);
                        animator.setDuration(500);
                        animator.addUpdateListener(new MallTranslateYListener(MallVideoView.this));
                        animator.start();
                    }

                    // With a 15.000 s video at 14.850 s, 0.150 s remains, below the 0.2 s
                    // threshold, so the end branch runs.
                    BigDecimal remainTime = totalTime.subtract(currentTime);
                    if (remainTime.compareTo(BigDecimal.valueOf(0.2)) < 0) {
                        // With playType 1, the video keeps playing and skip is shown; any other
                        // value pauses and goes to the landing page.
                        boolean promote = adDetail.advertGoods.getPlayType() == 1;
                        if (promote) {
                            // The tick is cancelled first in both branches, so it cannot run the
                            // end logic again or start a second landing activity.
                            ticker.cancel();
                            skipView.setVisibility(VISIBLE);
                            countDownView.setVisibility(GONE);
                            countDownDivider.setVisibility(GONE);
                        } else {
                            player.pause();
                            ticker.cancel();
                            jumpToLanding();
                        }
                    } else {
                        // Once shown, skip is not hidden again by this branch, even if the shown
                        // time later drops.
                        if (shownTime.compareTo(jumpShowTime) >= 0) {
                            skipView.setVisibility(VISIBLE);
                            countDownDivider.setVisibility(VISIBLE);
                        }

                        // intValue truncates: total 15.000 and shown 6.400 give 9.6, shown as
                        // "9s"; the added 1 keeps the count above 0 until the final second. When
                        // extraPlayTime pushes the shown time past the total plus one, the count
                        // reaches 0 or below and both countdown views are hidden.
                        int countDown = totalTime.subtract(shownTime).add(BigDecimal.valueOf(1)).intValue();
                        if (countDown <= 0) {
                            countDownDivider.setVisibility(GONE);
                            countDownView.setVisibility(GONE);
                        } else {
                            countDownView.setText(countDown + "s");
                        }
                    }

                }

                // Quarter thresholds use long division; for 10000 ms they are 2500, 5000 and 7500,
                // and the end (4) is reported from 9000, one second before the end. If the
                // position jumps, several thresholds can fire in the same tick. Any exception is
                // swallowed so that one bad read does not stop reporting on later ticks.
                try {
                    long totalDur = player.getDuration();
                    long curPos = player.getCurrentPosition();
                    if (totalDur > 0) {
                        if ((totalDur / 4) <= curPos) {
                            if (!reported25) {
                                reported25 = true;
                                AdLogger.reportVideoProgress(adDetail.logId, 1);
                            }
                        }
                        if ((totalDur / 2) <= curPos) {
                            if (!reported50) {
                                reported50 = true;
                                AdLogger.reportVideoProgress(adDetail.logId, 2);
                            }
                        }
                        if ((totalDur / 4 * 3) <= curPos) {
                            if (!reported75) {
                                reported75 = true;
                                AdLogger.reportVideoProgress(adDetail.logId, 3);
                            }
                        }
                        if ((totalDur - 1 * 1000) <= curPos) {
                            if (!reportedEnd) {
                                reportedEnd = true;
                                AdLogger.reportVideoProgress(adDetail.logId, 4);
                            }
                        }
                    }
                } catch (Throwable ignored) {}
            }
        });
    }

    /**
     * Set by the tick and by playEnd, and cleared by playReady, so each playback reports each
     * quarter once.
     */
    public boolean reported25 = false;
    public boolean reported75 = false;
    public boolean reported50 = false;
    public boolean reportedEnd = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting defers the notes animation until the notes view has been laid out.
        notesLayout.post(notesLayout::startNotesAnimation);
        ViewAnimations.spin(adIconAnimView, 5000L);
        // Any stage animator left from an earlier attachment is cancelled and cleared when the
        // view is attached again.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

}
