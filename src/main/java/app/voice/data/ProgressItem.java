/*
 * Binds one row of a numbered progress strip from an OverPageRewardList entry. Row 0 is the
 * selected step, and the last row drops its trailing connector. It uses the same layout rules as
 * ClockProgressItem without the highlight animation.
 */
package app.voice.data;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageRewardList;

import app.adapter.BaseItemAdapter;

public class ProgressItem extends BaseItemAdapter {

     public ProgressItem() {
         super(R.layout.xlx_voice_redpacket_landing_progress_item);
     }

     @Override
     public void convert(BaseViewHolder holder, Object object) {
         OverPageRewardList item = (OverPageRewardList) object;
         // With three rows, row 0 flags its left line and index gone and shows the select icon.
         // Row 2 flags its right line gone and shows index "3".
         boolean selected = holder.getAdapterPosition() == 0;
         boolean isLast = holder.getAdapterPosition() == items.size() - 1;
         holder.setGone(R.id.xlx_voice_vv_left_line, selected);
         holder.setGone(R.id.xlx_voice_tv_index, selected);
         holder.setGone(R.id.xlx_voice_iv_select, !selected);
         holder.setGone(R.id.xlx_voice_vv_right_line, isLast);
         holder.setText(R.id.xlx_voice_tv_index, String.valueOf(holder.getAdapterPosition() + 1));
         holder.setText(R.id.xlx_voice_tv_progress_title, item.getMessage());
     }

}
