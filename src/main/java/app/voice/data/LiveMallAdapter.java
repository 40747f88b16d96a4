/*
 * Fills each row of the live mall list from a LiveVideoGood and hands taps to a GoodClickHandler,
 * which forwards them to this adapter's listener. onCreateViewHolder records the parent's context,
 * which onBindViewHolder then passes to the image loader. Every bound view is set or reset on each
 * bind, so recycled rows do not keep text or visibility from an earlier good.
 */
package app.voice.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AdLogger;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoGood;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import java.util.List;

public class LiveMallAdapter extends RecyclerView.Adapter {

    /**
     * Null until the first holder is created; binding passes it to the image loader.
     */
    public Context context;
    public List<LiveVideoGood> goods;
    /**
     * Read by GoodClickHandler at tap time, so it can be set after rows are bound; when it is
     * null, taps do nothing.
     */
    public GoodClickListener listener;
    public LiveMallAdapter(List<LiveVideoGood> goods) {
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MallItemViewHolder mallItemViewHolder = (MallItemViewHolder) holder;
        final LiveVideoGood good = goods.get(position);

        AdLogger.getImageLoader().loadImage(context, good.getLogo(), mallItemViewHolder.adIcon);
        mallItemViewHolder.adName.setText(good.getAdName());
        // The price text is set on its own; the separate priceUnit view is shown or hidden
        // together with the price below.
        mallItemViewHolder.price.setText(good.getShowPrice());
        mallItemViewHolder.explanation.setText(good.getInExplanationTip());
        mallItemViewHolder.buyButton.setText(good.getButton());

        // Index 0 fills tag1 and every other index fills tag2, so with three or more tags later
        // ones overwrite tag2.
        mallItemViewHolder.tag1.setText("");
        mallItemViewHolder.tag2.setText("");
        // With zero tags both views stay empty, and with one tag only tag1 is filled. getTags()
        // must not return null, since its size is read on every pass.
        for (int i = 0; i < good.getTags().size(); i++) {
            TextView tagView;
            if (i == 0) {
                tagView = mallItemViewHolder.tag1;
            } else {
                tagView = mallItemViewHolder.tag2;
            }
            tagView.setText(good.getTags().get(i));
        }
        // Only an in-explanation value of 1 shows the explanation tip. Any other value hides it
        // but keeps its space, because INVISIBLE is used rather than GONE.
        if (good.getInExplanation() == 1) {
            mallItemViewHolder.explanation.setVisibility(View.VISIBLE);
        } else {
            mallItemViewHolder.explanation.setVisibility(View.INVISIBLE);
        }
        if (good.isIsShowPrice()) {
            mallItemViewHolder.priceUnit.setVisibility(View.VISIBLE);
            mallItemViewHolder.price.setVisibility(View.VISIBLE);
        } else {
            mallItemViewHolder.priceUnit.setVisibility(View.INVISIBLE);
            mallItemViewHolder.price.setVisibility(View.INVISIBLE);
        }
        // Each bind attaches a new handler holding this row's good, replacing the previous one.
        mallItemViewHolder.itemView.setOnClickListener(new GoodClickHandler(this, good));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new MallItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.xlx_voice_layout_live_mall_item, parent, false));
    }

    /**
     * Holds the row's views, looked up once by id when the row is inflated.
     */
    public class MallItemViewHolder extends RecyclerView.ViewHolder {
        public XzVoiceRoundImageView adIcon;
        public TextView explanation;
        public TextView adName;
        public TextView tag1;
        public TextView tag2;
        public TextView priceUnit;
        public TextView price;
        public TextView buyButton;

        public MallItemViewHolder(@NonNull View itemView) {
            super(itemView);
            adIcon = itemView.findViewById(R.id.xlx_voice_detail_ad_icon);
            explanation = itemView.findViewById(R.id.xlx_voice_tv_explanation);
            adName = itemView.findViewById(R.id.xlx_voice_tv_ad_name);
            tag1 = itemView.findViewById(R.id.xlx_voice_tv_ad_tag_1);
            tag2 = itemView.findViewById(R.id.xlx_voice_tv_ad_tag_2);
            priceUnit = itemView.findViewById(R.id.xlx_voice_tv_ad_price_unit);
            price = itemView.findViewById(R.id.xlx_voice_tv_ad_price);
            buyButton = itemView.findViewById(R.id.xlx_voice_tv_go_buy);
        }
    }
}
