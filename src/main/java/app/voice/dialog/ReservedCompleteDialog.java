/*
 * A completion dialog built on CountdownDialog. It shows the ad icon, title and tip text from a
 * MultipleRewardAdResult, spins a success image, and writes the remaining seconds into the confirm
 * button. Closing is handed to the inherited closeAndCallback. A page view is reported in
 * onCreate. The rotation starts in the constructor, is cancelled on dismiss and restarts on the
 * next show.
 */
package app.voice.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCircleBorderImageView;

import app.common.AdLogger;
import app.network2.ReportRepository;
import app.util.ThrottledClickListener;

public class ReservedCompleteDialog extends CountdownDialog {

    public XlxVoiceCircleBorderImageView adIconView;
    public TextView confirmView;
    public TextView introduceView;
    public TextView rewardView;
    public TextView adNameView;
    public Context context;
    public MultipleRewardAdResult adResult;
    public ImageView successImageView;
    private ObjectAnimator animator;

    /**
     * initViews must come before startRotating and bindData, which both use the views it looks up.
     */
    public ReservedCompleteDialog(@NonNull Context context, MultipleRewardAdResult adResult) {
        super(context, R.style.xlx_voice_dialog);
        this.context = context;
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_reserved_complete);
        this.adResult = adResult;
        setCancelable(false);
        initViews();
        startRotating();
        bindData();
    }

    private void initViews() {
        successImageView = findViewById(R.id.xlx_voice_iv_success_anim);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        introduceView = findViewById(R.id.xlx_voice_tv_introduce);
        rewardView = findViewById(R.id.xlx_voice_tv_reward);
        adNameView = findViewById(R.id.xlx_voice_ad_name);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
    }

    private void bindData() {
        AdLogger.getImageLoader().loadImage(context, adResult.getIconUrl(), adIconView);
        adNameView.setText(adResult.getAdTitle());
        introduceView.setText(adResult.getTipsThree());

        // The confirm tap does not wait for the countdown; it closes through the inherited
        // closeAndCallback.
        confirmView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                closeAndCallback();
            }
        });
    }

    @Override
    public void onTick2(long millisInFuture) {
        confirmView.setText(adResult.getBtnText() + "(" + Math.round(millisInFuture / 1000.0f) + ")");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportRepository.reportSimple("preservecomplete_page_view");

    }

    private void startRotating() {
        // 创建一个无限循环旋转的动画
        animator = ObjectAnimator.ofFloat(successImageView, "rotation", 0, 360f);
        // One full turn every 5 s, repeated with no end; the animator is cancelled in dismiss.
        animator.setDuration(5000); // 动画持续时间为5秒
        animator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        animator.setInterpolator(new LinearInterpolator()); // 匀速旋转
        animator.start();
    }

    @Override
    public void show() {
        try {
            super.show();
            // dismiss cancels the animator, so a re-shown dialog restarts the spin here; on the
            // first show it is already running.
            if (animator != null && !animator.isStarted()) {
                animator.start();
            }
            // Only the width is stretched, and any throw in this method is swallowed.
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        } catch (Throwable e) {

        }

    }

    @Override
    public void dismiss() {
        // Stops the endless rotation so it does not keep animating after the dialog is gone.
        if (animator != null) {
            animator.cancel();
        }
        super.dismiss();
    }
}
