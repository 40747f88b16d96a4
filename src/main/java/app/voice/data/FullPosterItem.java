/*
 * Binds one image source string per row. The string is handed to the shared image loader with the
 * poster view's own context and no default drawable.
 */
package app.voice.data;

import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;

import app.adapter.BaseItemAdapter;
import app.common.AdLogger;

public class FullPosterItem extends BaseItemAdapter {

    public FullPosterItem() {
        super(R.layout.xlx_voice_picture_full_poster_item);
    }

    @Override
    public void convert(BaseViewHolder holder, Object object) {
        String item = (String) object;
        ImageView posterImg = (ImageView) holder.getView(R.id.xlx_voice_detail_ad_poster);
        AdLogger.getImageLoader().loadImage(posterImg.getContext(), item, posterImg);
    }

}
