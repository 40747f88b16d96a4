/*
 * Binds one row of a numbered progress strip from an OverPageRewardList entry. Row 0 is drawn as
 * the selected step, and each later row shows its 1-based index. While highlighted is true, every
 * row after the first swaps its title to the button text and animates the select icon and the
 * title colour. ResetFlagTask2 clears the flag so later binds draw the plain state.
 */
package app.voice.data;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageRewardList;

import app.adapter.BaseItemAdapter;

public class ClockProgressItem extends BaseItemAdapter {

     public boolean highlighted = false;

     public ClockProgressItem() {
         super(R.layout.xlx_voice_clock_landing_progress_item);
     }

     @Override
     public void convert(BaseViewHolder holder, Object object) {
         OverPageRewardList item = (OverPageRewardList) object;
         // Position 0 marks the current step, and the last position drops its trailing connector.
         // With three items, row 2 sets isLast and shows index "3".
         boolean isFirst = holder.getAdapterPosition() == 0;
         boolean isLast = holder.getAdapterPosition() == items.size() - 1;
         // When highlighted, every row flags its index number gone, not just the first.
         boolean showDot = isFirst || highlighted;
         holder.setGone(R.id.xlx_voice_vv_left_line, isFirst);
         holder.setGone(R.id.xlx_voice_tv_index, showDot);
         holder.setGone(R.id.xlx_voice_iv_select, !isFirst);
         holder.setGone(R.id.xlx_voice_vv_right_line, isLast);
         holder.setText(R.id.xlx_voice_tv_index, String.valueOf(holder.getAdapterPosition() + 1));
         holder.setText(R.id.xlx_voice_tv_progress_title, item.getMessage());

         int textColor = isFirst ? Color.parseColor("#FF295B") : Color.parseColor("#999999");
         TextView titleView = (TextView) holder.getView(R.id.xlx_voice_tv_progress_title);
         titleView.setTextColor(textColor);


         if (highlighted) {

             // Row 0 keeps its static look. Only later rows animate into the selected state.
             if (holder.getAdapterPosition() > 0) {
                 holder.setText(R.id.xlx_voice_tv_progress_title, item.getButton());

                 AccelerateInterpolator interpolator = new AccelerateInterpolator();
                 View indexView = holder.getView(R.id.xlx_voice_iv_select);

                 // Made visible directly because setGone above flagged the icon gone for every row
                 // after the first. The icon then grows from half size and fades in over 1000 ms.
                 indexView.setVisibility(View.VISIBLE);
                 ObjectAnimator selected = ObjectAnimator.ofPropertyValuesHolder(indexView, PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f), PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f), PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
                 selected.setInterpolator(interpolator);
                 selected.setDuration(1000);
                 selected.start();

                 View titleV = holder.getView(R.id.xlx_voice_tv_progress_title);

                 // The title colour is animated from the grey used for later rows to the first
                 // row's colour, over the same 1000 ms with the same interpolator.
                 ValueAnimator valueAnimator = ObjectAnimator.ofArgb(titleV, "textColor", Color.parseColor("#999999"), Color.parseColor("#FF295B"));
                 valueAnimator.setDuration(1000);
                 valueAnimator.setInterpolator(interpolator);
                 valueAnimator.start();

             }
         }

     }

}
