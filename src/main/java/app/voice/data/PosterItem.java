/*
 * Binds one image source string per row through the shared image loader. A default drawable
 * resource is passed as an extra argument alongside the source.
 */
package app.voice.data;

import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;

import app.adapter.BaseItemAdapter;
import app.common.AdLogger;

public class PosterItem extends BaseItemAdapter {

    public PosterItem() {
        super(R.layout.xlx_voice_poster_item);
    }

    @Override
    public void convert(BaseViewHolder holder, Object object) {
        String item = (String) object;
        ImageView posterImg = (ImageView) holder.getView(R.id.xlx_voice_detail_ad_poster);
        AdLogger.getImageLoader().loadImage(posterImg.getContext(), item, posterImg, R.drawable.xlx_voice_packet_default_bg);
    }

}
