/*
 * Fills an app-type landing page with the ad's tags, shown in a spaced grid. findViews locates the
 * tag list and adds its spacing once. bindOverPage then hides the list when there are no tags and
 * sets an InteractTagAdapter on it.
 */
package com.meltara.speech.voicereadsdk.ui.activity.interact;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.voice.interact.AdOverPageActivity;
import app.voice.data.InteractTagAdapter;
import app.ui.decoration.GridSpaceDecoration;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

/**
 * 互动视频应用类落地页，展示应用标签列表。
 */
public class SpeechVoiceInteractLandingAppActivity extends AdOverPageActivity {

    public RecyclerView tagList;

    @Override
    public void bindOverPage(OverPageResult data) {
        super.bindOverPage(data);

        // Null and empty are treated alike; INVISIBLE hides the list but keeps its layout space.
        if (data.getAdvertTags() == null || data.getAdvertTags().size() <= 0) {
            tagList.setVisibility(View.INVISIBLE);
        }

        // The adapter is still set when the tags are null or empty, so the hidden list always has
        // one.
        InteractTagAdapter tagAdapter = new InteractTagAdapter(data.getAdvertTags());
        tagList.setAdapter(tagAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_interact_video_landing_app;
    }

    @Override
    public void findViews() {
        super.findViews();

        tagList = findViewById(R.id.xlx_voice_rv_tag);
        // Adding the decoration here rather than in bindOverPage keeps a single decoration even if
        // the data is bound more than once.
        tagList.addItemDecoration(new GridSpaceDecoration(AdLogger.dpToPx(18), 0));
    }
}
