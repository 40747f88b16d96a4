/*
 * Binds each string of the list into a row's emoji text view, one row per string.
 */
package app.util;

import com.meltara.speech.voicereadsdk.R;

import java.util.List;

import app.adapter.BaseItemAdapter;

public class EmojiAdapter extends BaseItemAdapter<String> {

    public EmojiAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseItemAdapter.BaseViewHolder holder, String emoji) {
        holder.setText(R.id.xlx_voice_tv_emoji, emoji);
    }
}
