/*
 * Shows the fourth entry style: a list of coupon images taken from the selling point's card URLs.
 * A bounce translation from minus dpToPx(60f) to zero feeds Style4TranslateListener with this
 * activity. Then the coupon list fades in over 500 ms, and Style4EndListener observes the whole
 * sequence.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseItemAdapter;
import app.voice.interact.BaseVideoInteractActivity;
import app.voice.interact.Style4EndListener;
import app.voice.interact.Style4TranslateListener;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * 互动视频入场样式4：展示卡券列表，先从上方弹入，再渐显。
 */
public class SpeechVoiceInteractEnterStyle4Activity extends BaseVideoInteractActivity {

    public RecyclerView couponList;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_interact_video_enter_style4;
    }

    @Override
    public void findViews() {
        super.findViews();
        // Must run before bindAdDetail, which reads couponList for the adapter and the fade.
        couponList = findViewById(R.id.xlx_voice_rv_coupon);
    }

    @Override
    public void bindAdDetail(SingleAdDetailResult data) {
        super.bindAdDetail(data);

        CouponAdapter adapter = new CouponAdapter();
        // Requires data.sellingPoint to be non-null; the cards are handed to the adapter as its
        // item list.
        adapter.setItems(data.sellingPoint.getCards());
        couponList.setAdapter(adapter);

        // Hidden up front because the fade animator only takes over once the 500 ms translation
        // has finished.
        couponList.setAlpha(0f);

        ValueAnimator translateAnimator = ValueAnimator.ofFloat(-AdLogger.dpToPx(60f), 0f);
        translateAnimator.addUpdateListener(new Style4TranslateListener(this));
        translateAnimator.setDuration(500);
        translateAnimator.setInterpolator(new BounceInterpolator());

        // The animator targets the view's alpha property by name, so it fades couponList itself
        // from transparent to opaque.
        ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(couponList, "alpha", 0f, 1f);
        alphaAnimator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Style4EndListener(this));
        // The fade starts only when the bounce ends, so the coupons appear after the content has
        // settled.
        animatorSet.playSequentially(translateAnimator, alphaAnimator);
        animatorSet.start();

    }

    /**
     * Binds one card image per item using the coupon item layout.
     */
    public static class CouponAdapter extends BaseItemAdapter {

        public CouponAdapter() {
            super(R.layout.xlx_voice_item_interact_video_enter_coupon);
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // Every item must be a String URL; other types throw ClassCastException.
            String url = (String) item;

            ImageView imageView = (ImageView) holder.getView(R.id.xlx_voice_iv_card);
            // Loads with the item view's own context rather than the activity, so the adapter
            // needs no reference to the activity.
            AdLogger.getImageLoader().loadImage(imageView.getContext(), url, imageView);
        }
    }
}
