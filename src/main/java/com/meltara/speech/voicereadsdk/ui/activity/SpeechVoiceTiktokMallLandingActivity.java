package com.meltara.speech.voicereadsdk.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.voice.data.TiktokPosterItem;
import app.voice.ui.listener.GoodsCardView;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;

/**
 * Full goods landing (page type 1) that the mall intro video opens: the goods card with the ad's
 * posters above it.
 */
public class SpeechVoiceTiktokMallLandingActivity extends GoodsCardView {

    public RecyclerView posterList;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_landing;
    }

    @Override
    public void initViews() {
        super.initViews();
        posterList = findViewById(R.id.xlx_voice_rv_poster);
        posterList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void bindAdDetail() {
        super.bindAdDetail();
        TiktokPosterItem posters = new TiktokPosterItem();
        posters.setItems(adDetail.packetImgList != null ? adDetail.packetImgList : new ArrayList<>());
        posterList.setAdapter(posters);
    }
}
