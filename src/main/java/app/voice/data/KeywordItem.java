/*
 * Binds one keyword into both faces of a flip card. Row 0 uses the normal background and later
 * rows use the select background. While flipEnabled is true, each row after the first starts a 3D
 * rotation of its front face. ResetFlagTask clears the flag so later binds stop flipping.
 */
package app.voice.data;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.Rotate3DView;

import app.adapter.BaseItemAdapter;
import app.live.room.FlipAnimationListener;
import app.live.room.Rotate3DAnimation;

public class KeywordItem extends BaseItemAdapter {

    public boolean flipEnabled = false;

    public KeywordItem() {
        super(R.layout.xlx_voice_clock_landing_keyword_item);
    }

    @Override
    public void convert(BaseViewHolder holder, Object object) {
        String item = (String) object;
        // Both faces carry the same text, so the word stays the same after the flip.
        holder.setText(R.id.xlx_voice_tv_keyword, item);
        holder.setText(R.id.xlx_voice_tv_keyword2, item);
        holder.getView(R.id.xlx_voice_root_layout).setBackgroundResource(holder.getAdapterPosition() == 0 ? R.drawable.xlx_voice_landing_clock_keyword_normal : R.drawable.xlx_voice_landing_clock_keyword_select);
        if (holder.getAdapterPosition() > 0 && flipEnabled) {
            Rotate3DView overItemView = (Rotate3DView) holder.itemView;
            View frontView = overItemView.getChildAt(0);
            View backView = overItemView.getChildAt(1);
            // The rotation pivots on the front face's centre. For a 200 by 80 view that is (100,
            // 40). If the view is not yet measured, the pivot is (0, 0).
            float cx = frontView.getMeasuredWidth() / 2f;
            float cy = frontView.getMeasuredHeight() / 2f;
            Rotate3DAnimation anim = new Rotate3DAnimation(overItemView.getContext(), 0, 90, cx, cy, 1.0f, true);
            anim.setDuration(600);
            // Keeps the face at the 90-degree end state. FlipAnimationListener receives both faces
            // to carry on from there.
            anim.setFillAfter(true);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setAnimationListener(new FlipAnimationListener(overItemView, frontView, backView));
            frontView.startAnimation(anim);
        }
    }

}
