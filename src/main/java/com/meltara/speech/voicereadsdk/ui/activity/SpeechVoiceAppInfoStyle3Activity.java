/*
 * A style variant of the app-info screen that reuses its parent's view and data setup, supplies
 * its own layout and adds a list of advert tags. start passes the ad detail, the over-page result
 * and an isFinish flag as extras. initData reads the over-page result back and shows the tag list
 * only when it holds tags. initData assumes initView has already set tagRecyclerView.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.decoration.GridSpaceDecoration;
import app.voice.data.InteractTagAdapter;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

public class SpeechVoiceAppInfoStyle3Activity extends SpeechVoiceAppInfoActivity {

    public RecyclerView tagRecyclerView;

    /**
     * From a non-activity context, startActivity without FLAG_ACTIVITY_NEW_TASK fails, so callers
     * normally pass an activity.
     */
    public static void start(Context context, SingleAdDetailResult adDetailResult, OverPageResult pageResult, boolean isFinish) {
        Intent intent = new Intent(context, SpeechVoiceAppInfoStyle3Activity.class);
        intent.putExtra("data", adDetailResult);
        intent.putExtra("extra_over_page", pageResult);
        intent.putExtra("isFinish", isFinish);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_app_info_style3;
    }

    @Override
    public void initView() {
        super.initView();

        TextView appIntroduceView = findViewById(R.id.xlx_voice_tv_app_introduce);
        tagRecyclerView = findViewById(R.id.xlx_voice_rv_tag);
        // Passes 18 dp converted to pixels and 0 as the decoration's two spacing arguments.
        tagRecyclerView.addItemDecoration(new GridSpaceDecoration(app.common.AdLogger.dpToPx(18.0F), 0));
    }

    @Override
    public void initData() {
        super.initData();
        OverPageResult pageResult = getIntent().getParcelableExtra("extra_over_page");
        // A null result, a null tag list and an empty tag list each hide the list and skip adapter
        // setup.
        if (pageResult == null || pageResult.getAdvertTags() == null || pageResult.getAdvertTags().isEmpty()) {
            tagRecyclerView.setVisibility(View.GONE);
            return;
        }

        // Set explicitly, so the list shows even if the layout starts it hidden.
        tagRecyclerView.setVisibility(View.VISIBLE);
        InteractTagAdapter interactTagAdapter = new InteractTagAdapter(pageResult.getAdvertTags());
        tagRecyclerView.setAdapter(interactTagAdapter);
    }
}
