/*
 * Lists duplicate-exclusion answers as tappable question rows and runs an attention loop over the
 * guide images of the first two rows. Binding row 0 stores its image in firstPoster and starts
 * playPulse, while row 1 fills secondPoster. The loop passes through FirstFadeListener,
 * SecondFadeListener and HideListener, which all read these shared fields. Each round ends by
 * restarting the pulse on the first image. Taps reach answerListener through AnswerClickHandler.
 */
package app.voice.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

import java.util.List;

public class DuplicateExcludeAdapter extends RecyclerView.Adapter {

    public boolean darkMode = false;

    public List<DuplicatesExcludeQuestionAnswers> answers;

    /**
     * When false, playPulse does nothing, so the guide loop neither starts nor restarts.
     */
    public boolean animated;

    public DuplicateExcludeAdapter(List<DuplicatesExcludeQuestionAnswers> answers, boolean drakMode, boolean animated) {
        this.answers = answers;
        this.darkMode = drakMode;
        this.animated = animated;
    }

    public class ExcludeViewHolder extends RecyclerView.ViewHolder {

        public TextView questionText;
        public ImageView guideImage;


        public ExcludeViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.xlx_voice_tv_question);
            guideImage = itemView.findViewById(R.id.xlx_voice_iv_guid);
        }
    }

    public interface OnAnswerClickListener {
        void onAnswerClick(DuplicatesExcludeQuestionAnswers answer);
    }

    /**
     * Guide image of row 0. It is null until that row is bound, and while null it stops playPulse
     * and the fade step after it.
     */
    public ImageView firstPoster;

    public ImageView secondPoster;

    public Context context;

    /**
     * One round scales the first image down and back over 500 ms each way, then waits 300 ms and
     * fades it out over 500 ms. FirstFadeListener then does the same to the second image.
     */
    public final void playPulse() {
        if (firstPoster != null && animated) {
            // A pivot of 0 relative to self shrinks the image toward its top-left corner, from
            // full size to 0.8.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            scaleAnimation.setDuration(500);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    firstPoster.setVisibility(View.VISIBLE);
                    firstPoster.setAlpha(1f);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (firstPoster != null) {
                        AlphaAnimation hideAnimation = new AlphaAnimation(1f, 0f);
                        hideAnimation.setDuration(500);
                        hideAnimation.setStartOffset(300);
                        hideAnimation.setAnimationListener(new FirstFadeListener(DuplicateExcludeAdapter.this));
                        firstPoster.startAnimation(hideAnimation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            firstPoster.startAnimation(scaleAnimation);
        }
    }

    @Override
    public int getItemCount() {
        // A null list still reports two rows. Binding them throws on answers.get, the catch
        // swallows it, and both rows stay as inflated.
        return answers == null ? 2 : answers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExcludeViewHolder excludeViewHolder = (ExcludeViewHolder) holder;
        // Any exception while binding is swallowed, so the row is left with whatever was set
        // before the failure.
        try {
            DuplicatesExcludeQuestionAnswers answer = answers.get(position);
            if (position == 0) {
                // Each bind of row 0 points firstPoster at the newly bound image and starts a
                // pulse on it.
                firstPoster = excludeViewHolder.guideImage;
                playPulse();
            } else {
                secondPoster = excludeViewHolder.guideImage;
            }
            if(darkMode) {
                // The context here is the one saved in onCreateViewHolder, which runs before any
                // holder it creates is bound.
                excludeViewHolder.questionText.setTextColor(ContextCompat.getColor(context, R.color.xlx_voice_exclude_question_drak_btn_tv));
                excludeViewHolder.questionText.setBackgroundResource(R.drawable.xlx_voice_exclude_question_drak_btn_bg);
            }
            excludeViewHolder.questionText.setText(answer.getText());
            // A new handler on each bind ties the click to this position's answer object.
            excludeViewHolder.questionText.setOnClickListener(new AnswerClickHandler(this, answer));
        } catch (Throwable ignored){

        }

    }


    public DuplicateExcludeAdapter.OnAnswerClickListener answerListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept for the dark-mode colour lookup in onBindViewHolder.
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_layout_duplicates_exclude_question, parent, false);
        return new ExcludeViewHolder(itemView);
    }
}
