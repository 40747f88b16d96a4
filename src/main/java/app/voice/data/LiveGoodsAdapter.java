/*
 * Shows the goods of a live video in up to three row styles and reports taps to a
 * GoodClickListener. The style depends only on list size and position, so onBindViewHolder also
 * uses getItemViewType to pick which fields to fill. onCreateViewHolder inflates the matching
 * layout and records the parent's context for the image loader. Every row shares one
 * lastClickTime, so taps anywhere in the list are limited together.
 */
package app.voice.data;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AdLogger;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoGood;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import java.util.List;

public class LiveGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set in onCreateViewHolder; binding uses it to load images, so it is null until a holder has
     * been created.
     */
    public Context context;
    public List<LiveVideoGood> goods;
    public GoodClickListener listener;
    /**
     * Elapsed-realtime in ms of the last accepted tap, shared by all rows; it starts at 0.
     */
    public long lastClickTime;

    public LiveGoodsAdapter(List<LiveVideoGood> goods) {
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With two or fewer goods, the first row is style 1, otherwise style 2; every later row is
        // style 3. Example: 2 goods give types 1, 3 and 4 goods give 2, 3, 3, 3.
        if (goods.size() <= 2) {
            return position == 0 ? 1 : 3;
        }
        return position == 0 ? 2 : 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            // The instanceof checks skip binding when the holder does not match the computed type,
            // leaving that row's views unchanged.
            if (holder instanceof StyleOneViewHolder) {
                StyleOneViewHolder styleOneViewHolder = (StyleOneViewHolder) holder;
                final LiveVideoGood good = goods.get(position);
                AdLogger.getImageLoader().loadImage(context, good.getLogo(), styleOneViewHolder.image);
                ((StyleOneViewHolder) holder).fullBuyButton.setText(good.getButton());
                ((StyleOneViewHolder) holder).buyButton.setText(good.getButton());
                ((StyleOneViewHolder) holder).name.setText(good.getAdName());
                // With the price hidden, the wide buy button takes the place of the price area.
                // With the price shown, it gets a yen prefix, the price group is shown and the
                // wide button is hidden.
                if (!good.isIsShowPrice()) {
                    ((StyleOneViewHolder) holder).price.setVisibility(View.INVISIBLE);
                    ((StyleOneViewHolder) holder).priceGroup.setVisibility(View.INVISIBLE);
                    ((StyleOneViewHolder) holder).fullBuyButton.setVisibility(View.VISIBLE);
                } else {
                    ((StyleOneViewHolder) holder).price.setVisibility(View.VISIBLE);
                    ((StyleOneViewHolder) holder).price.setText("¥" + good.getShowPrice());
                    ((StyleOneViewHolder) holder).priceGroup.setVisibility(View.VISIBLE);
                    ((StyleOneViewHolder) holder).fullBuyButton.setVisibility(View.INVISIBLE);
                }
            }
        } else if (viewType == 2) {
            if (holder instanceof StyleTwoViewHolder) {
                StyleTwoViewHolder styleTwoViewHolder = ((StyleTwoViewHolder) holder);
                final LiveVideoGood good = goods.get(position);
                AdLogger.getImageLoader().loadImage(context, good.getLogo(), styleTwoViewHolder.image);
                styleTwoViewHolder.name.setText(good.getAdName());
                styleTwoViewHolder.buyButton.setText(good.getButton());
                // Style 2 only shows or hides and fills in the price; its buy button text is set
                // either way.
                if (!good.isIsShowPrice()) {
                    ((StyleTwoViewHolder) holder).price.setVisibility(View.INVISIBLE);
                } else {
                    ((StyleTwoViewHolder) holder).price.setVisibility(View.VISIBLE);
                    ((StyleTwoViewHolder) holder).price.setText("¥" + good.getShowPrice());
                }
            }
        } else {
            if (holder instanceof StyleThreeViewHolder) {
                StyleThreeViewHolder styleThreeViewHolder = (StyleThreeViewHolder) holder;
                final LiveVideoGood good = goods.get(position);
                AdLogger.getImageLoader().loadImage(context, good.getLogo(), styleThreeViewHolder.image);
                styleThreeViewHolder.name.setText(good.getAdName());
                // Style 3 has no buy button, so only the image, name and price are filled.
                if (!good.isIsShowPrice()) {
                    ((StyleThreeViewHolder) holder).price.setVisibility(View.INVISIBLE);
                } else {
                    ((StyleThreeViewHolder) holder).price.setVisibility(View.VISIBLE);
                    ((StyleThreeViewHolder) holder).price.setText("¥" + good.getShowPrice());
                }
            }
        }
        // A new listener is set on each bind, replacing the one from the row's previous binding.
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The good is looked up by the position captured when the row was bound.
                final LiveVideoGood good = goods.get(position);
                // On top of the base-class throttle, a tap counts only if more than 800 ms have
                // passed since the last accepted tap in any row. An accepted tap updates the
                // shared timestamp even when no listener is set.
                if (SystemClock.elapsedRealtime() - lastClickTime > 800) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    GoodClickListener clickListener = listener;
                    if (clickListener != null) {
                        clickListener.onGoodClick(good);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // View types map to layouts: 1 to style 1, 2 to style 2, and anything else to style 3.
        if (viewType == 1) {
            return new StyleOneViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.xlx_voice_layout_live_video_goods_item_style1, parent, false));
        } else if (viewType == 2) {
            return new StyleTwoViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.xlx_voice_layout_live_video_goods_item_style2, parent, false));
        } else {
            return new StyleThreeViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.xlx_voice_layout_live_video_goods_item_style3, parent, false));
        }
    }

    /**
     * Style 1 row: image, name, price with its group, and both a normal and a wide buy button.
     */
    public static class StyleOneViewHolder extends RecyclerView.ViewHolder {

        public XzVoiceRoundImageView image;
        public TextView name;
        public TextView price;
        public TextView buyButton;
        public TextView fullBuyButton;
        public Group priceGroup;

        public StyleOneViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.xlx_voice_iv_goods_img);
            name = itemView.findViewById(R.id.xlx_voice_tv_goods_name);
            price = itemView.findViewById(R.id.xlx_voice_tv_goods_price);
            buyButton = itemView.findViewById(R.id.xlx_voice_tv_goods_buy);
            fullBuyButton = itemView.findViewById(R.id.xlx_voice_tv_goods_full_buy);
            priceGroup = itemView.findViewById(R.id.xlx_voice_group_price_statue);
        }
    }

    /**
     * Style 2 row: image, name, price and one buy button.
     */
    public static class StyleTwoViewHolder extends RecyclerView.ViewHolder {

        public XzVoiceRoundImageView image;
        public TextView name;
        public TextView buyButton;
        public TextView price;
        public StyleTwoViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.xlx_voice_iv_goods_img);
            name = itemView.findViewById(R.id.xlx_voice_tv_goods_name);
            price = itemView.findViewById(R.id.xlx_voice_tv_goods_price);
            buyButton = itemView.findViewById(R.id.xlx_voice_tv_goods_buy);
        }
    }

    /**
     * Style 3 row: image, name and price, with no buy button.
     */
    public static class StyleThreeViewHolder extends RecyclerView.ViewHolder {

        public XzVoiceRoundImageView image;
        public TextView name;
        public TextView price;
        public StyleThreeViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.xlx_voice_iv_goods_img);
            name = itemView.findViewById(R.id.xlx_voice_tv_goods_name);
            price = itemView.findViewById(R.id.xlx_voice_tv_goods_price);
        }
    }
}
