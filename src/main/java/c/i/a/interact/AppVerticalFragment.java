/*
 * Interaction page showing app ad details plus a horizontal list of advert tags. It builds on the
 * download page's views and data setup.
 */
package c.i.a.interact;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.voice.data.InteractTagAdapter;
import app.ui.decoration.GridSpaceDecoration;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;

public class AppVerticalFragment extends DownloadAdFragment {

    public RecyclerView tagList;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        tagList = rootView.findViewById(R.id.xlx_voice_rv_tag);
        // A horizontal list with 18 dp gaps between tags.
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagList.setLayoutManager(layoutManager);
        // Space between tags: AdLogger.dpToPx(18f) horizontally and none vertically.
        tagList.addItemDecoration(new GridSpaceDecoration(AdLogger.dpToPx(18f), 0));
    }

    @Override
    public int getLayoutId() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            bundle.getBoolean("extra_video_model");
        }
        // Always the same layout. The video-mode argument does not change it.
        return R.layout.xlx_voice_fragment_interact_app_vertical;
    }

    @Override
    public void initData() {
        // The parent must run first, since it reads overPage and the ad details from the
        // arguments. overPage must then be non-null.
        super.initData();

        if (overPage.getAdvertTags() == null || overPage.getAdvertTags().size() <= 0) {
            // INVISIBLE keeps the list's space. The adapter is still attached below even with no
            // tags.
            tagList.setVisibility(View.INVISIBLE);
        }

        InteractTagAdapter interactTagAdapter = new InteractTagAdapter(overPage.getAdvertTags());
        tagList.setAdapter(interactTagAdapter);
    }
}
