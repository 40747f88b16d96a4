/*
 * Base landing screen for goods ads that adds an avatar, subtitle and introduction to the parent's
 * landing views. initViews looks up those views and makes the status bar transparent. bindAdDetail
 * then fills them, plus two parent buttons, from the ad's goods info, so it must run after
 * initViews.
 */
package app.voice.ui.listener;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AdLogger;
import app.util.AppUtils;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

public abstract class GoodsCardView extends BaseLandingActivity {

    public XzVoiceRoundImageView avatarView;
    public TextView subtitleView;
    public TextView introduceView;

    @Override
    public void bindAdDetail() {
        super.bindAdDetail();

        // advertGoods is read without a null check, so this screen expects the ad detail to carry
        // goods info.
        AdvertGoodsInfo advertGoodsInfo = adDetail.advertGoods;

        String subtitle = advertGoodsInfo.getSubtitle();
        // The subtitle is appended after a slash only when it is non-empty: name "Mug" with
        // subtitle "Blue" shows "Mug / Blue", and with no subtitle it shows "Mug".
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(advertGoodsInfo.getGoodsName());
        } else {
            subtitleView.setText(advertGoodsInfo.getGoodsName() + " / " + subtitle);
        }
        introduceView.setText(advertGoodsInfo.getGoodsIntroduction());
        goTiktokButton.setText(advertGoodsInfo.getBuyButton());

        String adImageUrl = advertGoodsInfo.getGoodPic();
        AdLogger.getImageLoader().loadImage(this, adImageUrl, avatarView);

        replayButton.setText(advertGoodsInfo.getPageButton());
    }

    @Override
    public void initViews() {
        super.initViews();

        AppUtils.setTransparentStatusBar(this);

        avatarView = findViewById(R.id.xlx_voice_iv_ad_icon);
        subtitleView = findViewById(R.id.xlx_voice_tv_subtitle);
        introduceView = findViewById(R.id.xlx_voice_tv_introduce);

        ImageView bgView = findViewById(R.id.xlx_voice_iv_bg);
        ImageView goTiktokBg = findViewById(R.id.xlx_voice_tv_go_tiktok_bg);
    }
}
