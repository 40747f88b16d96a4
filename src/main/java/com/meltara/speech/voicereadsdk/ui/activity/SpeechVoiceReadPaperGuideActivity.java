/*
 * Shows a guide screen for an AdvertRead: either a looping video, when the strategy type is 3, or
 * a list of images or GIFs built from the strategy entries. start2 opens it for a result, and the
 * display mode it passes chooses between failure and normal texts; mode 0 also runs a countdown on
 * every resume. With more than one image, the list is padded at both ends, scrolled by
 * scrollTimer, and made to loop by GuideScrollListener while radio buttons track the page. Player
 * and timers are released once, from whichever of a finishing onStop or onDestroy comes first.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.voice.ui.listener.PaperGuideScrollListener;
import app.voice.ui.listener.GuideCountDownTimer;
import app.voice.ui.listener.ReadPaperGuideClickListener;
import app.voice.ui.listener.ReadPaperGuideCloseListener;
import app.voice.ui.listener.PaperGuidePlayListener;
import app.voice.ui.listener.GuideLayoutChangeListener;
import app.util.DebounceHandler;
import app.base.BaseActivity;
import app.adapter.BaseItemAdapter;
import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertRead;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpeechVoiceReadPaperGuideActivity extends BaseActivity {

    /**
     * Non-null only while a countdown runs; cancelCountDown stops it and sets it back to null.
     */
    public CountDownTimer countDownTimer;
    public RecyclerView recyclerView;
    public SurfaceView surfaceView;
    public AspectRatioFrameLayout ratioFrame;
    public TextView confirmButton;

    public AdvertRead advertRead;
    public GuideAdapter adapter;
    /**
     * 3 plays a video; any other value shows the list, where 1 loads static images and anything
     * else loads GIFs.
     */
    public int strategyType;
    public List<String> strategies;
    /**
     * Milliseconds, from a count of seconds: 5 becomes 5000.
     */
    public long countDownDuration;
    public IVideoPlayer videoPlayer;
    /**
     * Read from the extra, with 0 if it is absent. 2 shows the failure texts, and 0 is the only
     * mode that counts down.
     */
    public int displayMode;
    /**
     * Lets releasePlayer run only once even though both onStop and onDestroy can call it.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    public DebounceHandler scrollTimer;

    /**
     * Opens the screen for a result with request code 6568; playType becomes the display mode.
     */
    public static void start2(Activity activity, AdvertRead advertRead, int playType) {
        Intent intent = new Intent(activity, SpeechVoiceReadPaperGuideActivity.class);
        intent.putExtra("extra_advert_read", advertRead);
        intent.putExtra("extra_display_mode", playType);
        activity.startActivityForResult(intent, 6568);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xlx_voice_activity_read_paper_guide);
        advertRead = getIntent().getParcelableExtra("extra_advert_read");
        displayMode = getIntent().getIntExtra("extra_display_mode", 0);
        // The AdvertRead extra has to be present, since its fields are read right away.
        strategyType = advertRead.getStrategyType();
        strategies = advertRead.getStrategies();
        countDownDuration = advertRead.getStrategyCountDownDuration() * 1000L;
        recyclerView = findViewById(R.id.xlx_voice_recycler_view);

        surfaceView = findViewById(R.id.xlx_voice_surface_view);
        ratioFrame = findViewById(R.id.xlx_voice_ratio_frame);

        confirmButton = findViewById(R.id.xlx_voice_tv_confirm);
        ViewGroup rlContainer = findViewById(R.id.xlx_voice_layout_container);

        confirmButton.setOnClickListener(new ReadPaperGuideClickListener(this));

        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ReadPaperGuideCloseListener(this));

        AdLogger.setupRecyclerView(this, recyclerView, null, true);

        confirmButton.setText(advertRead.getStrategyButton());

        TextView tvTitle = findViewById(R.id.xlx_voice_dialog_title);
        TextView tvSubTitle = findViewById(R.id.xlx_voice_tv_title);
        // Mode 2 uses the failure title and tip and pops the container in from 60% scale around
        // its centre over 300 ms. The tip line is hidden whenever its text is empty.
        if (this.displayMode == 2) {
            tvTitle.setText(advertRead.getFailStrategyTitle());
            tvSubTitle.setVisibility(TextUtils.isEmpty(advertRead.getFailStrategyTip()) ? View.GONE : View.VISIBLE);
            tvSubTitle.setText(advertRead.getFailStrategyTip());
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f, 1f, 0.6f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            rlContainer.startAnimation(scaleAnimation);
        } else {
            tvTitle.setText(advertRead.getStrategyTitle());
            tvSubTitle.setVisibility(TextUtils.isEmpty(advertRead.getStrategyTip()) ? View.GONE : View.VISIBLE);
            tvSubTitle.setText(advertRead.getStrategyTip());
        }

        // The interval is at least 1 second: 0 or a negative value gives 1000 ms, and 3 gives 3000
        // ms.
        long scrollDuration = Math.max(advertRead.getStrategyScrollTimeInterval(), 1) * 1000L;

        scrollTimer = new DebounceHandler(scrollDuration);


        if (strategyType == 3) {
            ratioFrame.setVisibility(View.VISIBLE);
            videoPlayer = VideoPlayerFactory.create(this);
            // If canPlay() is true, no URL is set and the frame height is width times the player's
            // ratio: a width of 600 with a ratio of 0.5 gives 300. A width of match_parent or
            // wrap_content is negative and is left as is. If canPlay() is false, the first
            // strategy entry becomes the media URL.
            if (videoPlayer.canPlay()) {
                AspectRatioFrameLayout ratioFrame1 = ratioFrame;
                float ratio = videoPlayer.getAspectRatio();
                if (!(ratio <= 0.0F || Float.isNaN(ratio))) {
                    ViewGroup.LayoutParams layoutParams = ratioFrame1.getLayoutParams();
                    if (layoutParams.width > 0) {
                        layoutParams.height = (int) (layoutParams.width * ratio);
                    }
                    ratioFrame1.setLayoutParams(layoutParams);
                }
            } else {
                videoPlayer.setMediaUrl(strategies.get(0));
            }
            videoPlayer.setRepeatMode(1);
            videoPlayer.attachRatioFrameLayout(ratioFrame);
            videoPlayer.attachSurface(surfaceView.getHolder());
            videoPlayer.setAudioListener(new PaperGuidePlayListener(this));
            videoPlayer.play();
            // The video frame fades in over 300 ms after a 200 ms delay.
            ratioFrame.setAlpha(0f);
            ratioFrame.animate().alpha(1f)
                    .setDuration(300)
                    .setStartDelay(200)
                    .start();
        } else {
            adapter = new GuideAdapter(strategyType);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setAdapter(adapter);
            if (strategies.size() > 1) {
                // Pad with the last item in front and the first item at the end so the list can loop
                ArrayList<String> cycleItems = new ArrayList<>();
                cycleItems.add(strategies.get(strategies.size() - 1));
                cycleItems.addAll(strategies);
                cycleItems.add(strategies.get(0));
                adapter.items = cycleItems;
                adapter.notifyDataSetChanged();
                // The listener gets the padded count: 3 strategies give 5 items.
                recyclerView.addOnScrollListener(new GuideScrollListener(adapter.items.size(), layoutManager));
                RadioGroup rgIndicator = findViewById(R.id.xlx_voice_rg_indicator);
                rgIndicator.removeAllViews();
                // One radio button per real strategy, not per padded item, with the first one
                // checked.
                for (int i = 0; i < strategies.size(); i++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setChecked(i == 0);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_3);
                    layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_3);
                    radioButton.setButtonDrawable(R.drawable.xlx_voice_selector_read_paper_guide_indicator);
                    radioButton.setId(View.generateViewId());
                    rgIndicator.addView(radioButton, layoutParams);
                }


                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new PaperGuideScrollListener(this, linearLayoutManager, rgIndicator));
                // 定时器

                scrollTimer.startRepeating(new AutoScrollTask(this, layoutManager));
                // Index 0 is the padding copy of the last entry, so index 1 is the first real
                // item.
                recyclerView.scrollToPosition(1);

                recyclerView.addOnLayoutChangeListener(new GuideLayoutChangeListener(this));
            } else {
                // With zero or one entry the list has no padding, no indicator and no timer.
                adapter.setItems(strategies);
            }
        }
    }

    @Override
    public void finish() {
        // Closes without a transition animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Detaches the player from the surface, frame and listener, pauses it and rewinds it to 0,
     * then stops the scroll timer and the countdown.
     */
    public final void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.detachSurface(surfaceView.getHolder());
            videoPlayer.attachRatioFrameLayout(null);
            videoPlayer.setAudioListener(null);
            videoPlayer.pause();
            videoPlayer.seekTo(0L);
        }
        scrollTimer.cancel();
        cancelCountDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (destroyed.compareAndSet(false, true)) {
            releasePlayer();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        // Pausing stops the countdown; onResume starts a new full one, so leaving after 3 of 5
        // seconds brings back all 5 on return.
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        cancelCountDown();
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.restart();
        }
        if (this.displayMode ==0 && countDownDuration > 0) {
            cancelCountDown();
            countDownTimer = new GuideCountDownTimer(this, countDownDuration, 1000L);
            countDownTimer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When finishing, release happens here instead of waiting for onDestroy.
        if (isFinishing() && destroyed.compareAndSet(false, true)) {
            releasePlayer();
        }
    }

    /**
     * Binds each strategy URL to the guide ImageView, loading it as a static image or as a GIF
     * according to loadMode.
     */
    public static class GuideAdapter extends BaseItemAdapter<String> {

        public int loadMode;

        public GuideAdapter(int loadMode) {
            super(R.layout.xlx_voice_item_read_paper_guide);
            this.loadMode = loadMode;
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            // 1 loads a static image, anything else a GIF
            if (loadMode == 1) {
                ImageView imageView = (ImageView) holder.getView(R.id.xlx_voice_iv_guide);
                AdLogger.getImageLoader().loadImage(imageView.getContext(), item, imageView);
            } else {
                ImageView imageView = (ImageView) holder.getView(R.id.xlx_voice_iv_guide);
                AdLogger.getImageLoader().loadGifImage(imageView.getContext(), item, imageView);
            }
        }
    }

    public static class GuideScrollListener extends RecyclerView.OnScrollListener {

        /**
         * The padded item count, two more than the number of real strategies.
         */
        public int itemCount;
        public LinearLayoutManager layoutManager;

        public GuideScrollListener(int itemCount, LinearLayoutManager layoutManager) {
            this.itemCount = itemCount;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // For 5 padded items, reaching index 4 (a copy of the first) jumps back to 1 and
            // reaching index 0 (a copy of the last) jumps to 3. The dx of 0 check stops the jump
            // from firing again on the scroll event that scrollToPosition itself triggers.
            if (firstVisibleItemPosition > 0 && firstVisibleItemPosition % (itemCount - 1) == 0) {
                if (dx == 0) {
                    return;
                }
                recyclerView.scrollToPosition(1);
            } else if (firstVisibleItemPosition == 0) {
                recyclerView.scrollToPosition(itemCount - 2);
            }
        }
    }
}
