/*
 * Non-cancelable reward popup with a scale window animation and a strong background dim. onCreate
 * starts an endless, constant-speed rotation of the success image at one turn per 5000 ms. dismiss
 * cancels that animator and drops the reference, so the rotation stops when the dialog closes.
 */
package app.voice.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

public class RewardDialog extends BaseDialog {

    public View rewardIcon;
    public TextView rewardName;
    public View successAnim;
    public ImageView titleIcon;
    public ObjectAnimator rotationAnimator;

    public RewardDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setContentView(R.layout.xlx_voice_dialog_voice_reward);
        rewardIcon = findViewById(R.id.xlx_voice_iv_reward_icon);
        successAnim = findViewById(R.id.xlx_voice_iv_success_anim);
        rewardName = findViewById(R.id.xlx_voice_tv_reward_name);
        titleIcon = findViewById(R.id.xlx_voice_iv_title);

        // The window animation and dim are set in the constructor, so they take effect from the
        // first show.
        Window window = getWindow();
        window.setWindowAnimations(R.style.xlx_voice_scale_animation);
        //调整窗口背景昏暗的透明度
        WindowManager.LayoutParams lp = window.getAttributes();
        //0~1之间，透明到不透明
        lp.dimAmount = 0.8f;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建一个旋转动画
        rotationAnimator = ObjectAnimator.ofFloat(successAnim, "rotation", 0f, 360f);
        rotationAnimator.setDuration(5000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // 设置线性插值器，匀速旋转
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }
}
