/*
 * Fills a check-in landing page with an ad tip and a list of card images, and reports each card
 * tap. bindOverPage builds an anonymous BaseItemAdapter over the page's image URL list, loading
 * each URL into its card view. It gives the adapter a click listener that reports the tapped
 * position. Both view fields must be set by findViews before bindOverPage runs.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.voice.interact.AdOverPageActivity;
import app.adapter.BaseItemAdapter;

import app.common.AdLogger;
import app.network2.ReportRepository;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 互动视频打卡类落地页，展示广告提示和红包卡片列表，点击卡片时上报。
 */
public class SpeechVoiceInteractLandingClockActivity extends AdOverPageActivity {

    public RecyclerView envelopeList;
    public TextView adTipText;

    @Override
    public void bindOverPage(OverPageResult data) {
        super.bindOverPage(data);

        adTipText.setText(data.getAdvertTip());

        BaseItemAdapter adapter = new BaseItemAdapter(R.layout.xlx_voice_item_interact_clock_video_red_envelope_landing, data.getImgList()) {
            @Override
            public void convert(BaseViewHolder holder, Object item) {
                // Every item in the image list must be a String URL, or this cast throws
                // ClassCastException.
                String url = (String) item;

                ImageView imageView = (ImageView) holder.getView(R.id.xlx_voice_iv_card);
                AdLogger.getImageLoader().loadImage(SpeechVoiceInteractLandingClockActivity.this, url, imageView);
            }
        };
        // Assigned before the adapter is attached to the list, so the listener is already in place
        // when items are first shown.
        adapter.cardClickListener = new BaseItemAdapter.CardClickListener() {
            @Override
            public void onCardClick(BaseItemAdapter<?> adapter, int position) {
                // Sends the event with landing fixed at 1 and the tapped position; for example,
                // tapping the third card reports position 2, assuming positions start at 0.
                Map<String, Object> reportData = new HashMap<>();
                reportData.put("landing", 1);
                reportData.put("position", position);

                ReportRepository.reportWithData("interact_video_clock_card_click", reportData);
            }
        };

        envelopeList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_interact_video_landing_clock;
    }

    @Override
    public void findViews() {
        super.findViews();

        envelopeList = findViewById(R.id.xlx_voice_rv_red_envelope);
        adTipText = findViewById(R.id.xlx_voice_tv_ad_tip);
    }
}
