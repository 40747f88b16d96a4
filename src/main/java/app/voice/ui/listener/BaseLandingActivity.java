package app.voice.ui.listener;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.common.AdLogger;
import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * Base of the goods landing pages that the mall intro video opens at its end: the video's last
 * frame as background, a button to the shop and one that goes back to watch the video again.
 */
public abstract class BaseLandingActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    /** The video frame that MallVideoView saved when it opened this page. */
    public String backgroundFile;
    /** True when the intro video was already replayed once. */
    public boolean fromReplay;

    public ImageView backgroundView;
    public TextView goTiktokButton;
    public TextView replayButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Registering the page lets closeAd close it along with the rest of the ad.
        ActivityStackManager.Holder.INSTANCE.onAdShown(this);
        // The extras are read before initViews and bindAdDetail, which use them. The shop button
        // reads adDetail only when clicked.
        adDetail = getIntent().getParcelableExtra("data");
        backgroundFile = getIntent().getStringExtra("EXTRA_BACKGROUND_FILE");
        fromReplay = getIntent().getBooleanExtra("EXTRA_FROM_REPLAY", false);
        initViews();
        bindAdDetail();
    }

    public abstract int getLayoutId();

    public void initViews() {
        backgroundView = findViewById(R.id.xlx_voice_iv_bg);
        goTiktokButton = findViewById(R.id.xlx_voice_tv_go_tiktok);
        replayButton = findViewById(R.id.xlx_voice_tv_replay);

        goTiktokButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Both reports are queued before the buy url opens and the page may lose the
                // foreground.
                AdLogger.reportAppInfo(BaseAppInfo.createFromSingleAdDetail(adDetail));
                ReportRepository.reportSimple("shopping_click");
                AdLogger.openBuyUrl(BaseLandingActivity.this, adDetail.logId, adDetail.advertGoods.getBuyUrlType(),
                        adDetail.advertGoods.getBuyUrl(), adDetail.advertGoods.getPackageNames(),
                        adDetail.advertGoods.getUnInstallTips());
            }
        });
        // The intro page (request 976) plays the video again on this result
        replayButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // RESULT_OK tells the intro page to replay the video. This page then finishes.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The close button ends the whole ad, not just this page.
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });
    }

    public void bindAdDetail() {
        // With no saved frame, the layout's own background stays.
        if (!TextUtils.isEmpty(backgroundFile)) {
            AdLogger.getImageLoader().loadImage(this, backgroundFile, backgroundView);
        }
    }

    /**
     * The back key is ignored, so the page can only be left through replay, shop or close.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
