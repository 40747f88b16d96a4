/*
 * Binds each keyword string into a keyword item and picks its background: the row at adapter
 * position 0 gets the normal drawable and every other row gets the select drawable.
 */
package app.voice.data;

import app.adapter.BaseItemAdapter;

import com.meltara.speech.voicereadsdk.R;

public class KeywordItemBinder extends BaseItemAdapter {
    public KeywordItemBinder() {
        super(R.layout.xlx_voice_item_read_first_keyword);
    }

    @Override
    public void convert(BaseViewHolder holder, Object text) {
        // Items must be Strings; any other type throws ClassCastException.
        String keyword = ((String) text);
        holder.setText(R.id.xlx_voice_tv_keyword, keyword);
        int bgColorId;
        if (holder.getAdapterPosition() == 0) {
            bgColorId = R.drawable.xlx_voice_landing_redpacket_keyword_normal;
        } else {
            bgColorId = R.drawable.xlx_voice_landing_redpacket_keyword_select;
        }
        holder.getView(R.id.xlx_voice_root_layout).setBackgroundResource(bgColorId);
    }
}
