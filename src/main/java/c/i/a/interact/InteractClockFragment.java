/*
 * Shows the interact clock screen: a tip text and a list of card images, both taken from overPage,
 * with each card tap reported through ClockCardClickListener. initViews must run before initData,
 * because initData writes into the views that initViews looks up. Both methods call the superclass
 * first.
 */
package c.i.a.interact;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;

import app.common.AdLogger;
import app.adapter.BaseItemAdapter;

public class InteractClockFragment extends DownloadAdFragment {

    public RecyclerView redEnvelopeList;
    public TextView adTipText;

    @Override
    public int getLayoutId() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            arguments.getBoolean("extra_video_model");
        }
        return R.layout.xlx_voice_fragment_interact_clock;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        redEnvelopeList = view.findViewById(R.id.xlx_voice_rv_red_envelope);
        adTipText = view.findViewById(R.id.xlx_voice_tv_ad_tip);
    }

    @Override
    public void initData() {
        super.initData();

        adTipText.setText(overPage.getAdvertTip());

        // Each list item binds one image URL from overPage's image list into its card ImageView
        // through the shared image loader.
        BaseItemAdapter<String> itemAdapter = new BaseItemAdapter<String>(R.layout.xlx_voice_item_interact_clock_video_red_envelope, overPage.getImgList()) {
            @Override
            public void convert(BaseItemAdapter.BaseViewHolder holder, String s) {

                ImageView view = (ImageView) holder.getView(R.id.xlx_voice_iv_card);

                AdLogger.getImageLoader().loadImage(InteractClockFragment.this.getContext(), s, view);
            }
        };
        // Taps on these cards send the item position as an analytics event.
        itemAdapter.cardClickListener = new ClockCardClickListener();

        redEnvelopeList.setAdapter(itemAdapter);
    }
}
