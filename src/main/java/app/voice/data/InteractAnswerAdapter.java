/*
 * Lists the answer choices of an interactive video question and, when guide animation is on, draws
 * attention to the correct answer with a repeating animation on that row's guide image. Each bound
 * row gets an AnswerClickListener for its answer, and the host field is what those listeners use
 * to reach the question dialog. The guide loop chains three steps: a 500 ms shrink that reverses
 * once and is followed by a fade-out, a 3000 ms fully transparent pause in GuideBlinkListener, and
 * a restart from GuideRestartListener back into startGuideAnimation.
 */
package app.voice.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.InteractVideoQuestionAnswer;

import java.util.List;

public class InteractAnswerAdapter extends RecyclerView.Adapter {

    public List<InteractVideoQuestionAnswer> answers;
    /**
     * When false, no row starts the guide loop and startGuideAnimation returns at once.
     */
    public boolean animateGuide;
    public DialogHost host;
    /**
     * Guide image of the most recently bound correct row. The animation loop reads this field at
     * every step, so binding another correct row moves the loop to that row's image.
     */
    public ImageView guideImage;

    public interface DialogHost {}

    public InteractAnswerAdapter(List<InteractVideoQuestionAnswer> answers, boolean animateGuide) {
        this.answers = answers;
        this.animateGuide = animateGuide;
    }

    public final void startGuideAnimation() {
        if (guideImage != null && animateGuide) {
            // Scales to 80% around the top-left corner (pivot 0,0 relative to itself). With
            // REVERSE and one repeat, the image shrinks and then grows back, taking 1000 ms in
            // total.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 0f);
            scaleAnimation.setDuration(500);
            scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    guideImage.setVisibility(View.VISIBLE);
                    guideImage.setAlpha(1F);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (guideImage != null) {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0f);
                        alphaAnimation.setDuration(500);
                        // The fade starts 300 ms after the scale ends and lasts 500 ms.
                        alphaAnimation.setStartOffset(300);
                        alphaAnimation.setAnimationListener(new GuideBlinkListener(InteractAnswerAdapter.this));
                        guideImage.startAnimation(alphaAnimation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            guideImage.startAnimation(scaleAnimation);
        }
    }

    @Override
    public int getItemCount() {
        // Reports two rows when the list is null.
        return answers == null ? 2 : answers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
        // Any failure while binding, such as a null list or answer, is swallowed and leaves the
        // row's remaining views unchanged.
        try {
            final InteractVideoQuestionAnswer data = answers.get(position);
            if (data.isCorrect() && animateGuide) {
                guideImage = answerViewHolder.guide;
                startGuideAnimation();
            }
            answerViewHolder.answerText.setText(data.getAnswer());
            answerViewHolder.answerText.setOnClickListener(new AnswerClickListener(this, data));
        } catch (Throwable e) {
            // ignore
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnswerViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.xlx_voice_layout_interact_video_question, parent, false));
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {

        public TextView answerText;
        public ImageView guide;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            answerText = itemView.findViewById(R.id.xlx_voice_tv_question);
            guide = itemView.findViewById(R.id.xlx_voice_iv_guid);
        }
    }

}
