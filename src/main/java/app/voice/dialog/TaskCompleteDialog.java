/*
 * Non-cancelable reward-complete dialog with a scale window animation and a full-width window.
 * onTick2 writes a rounded seconds countdown into the confirm button. The confirm button goes
 * through RewardCompleteClickListener, which calls closeAndCallback(). The page-view event is
 * reported on create only when enabled is false.
 */
package app.voice.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.network2.ReportRepository;

import com.meltara.speech.voicereadsdk.R;

public class TaskCompleteDialog extends BaseFlagDialog {

    public TextView confirmButton;
    public TextView titleText;
    public TextView rewardText;
    public TextView dialogTitleText;

    public TaskCompleteDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_task_complete_normal);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        titleText = findViewById(R.id.xlx_voice_tv_title);
        rewardText = findViewById(R.id.xlx_voice_tv_reward);
        confirmButton = findViewById(R.id.xlx_voice_tv_confirm);
        dialogTitleText = findViewById(R.id.xz_voice_dialog_title);
        confirmButton.setOnClickListener(new RewardCompleteClickListener(this));
        // Window animations come from the scale style, so the dialog scales as it appears and goes
        // away.
        getWindow().setWindowAnimations(R.style.xlx_voice_scale_animation);
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        // Rounds to the nearest second. For example, 2400 ms shows 2 and 2600 ms shows 3.
        confirmButton.setText(new StringBuilder("知道了(").append(Math.round(millisUntilFinished / 1000F)).append(")").toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same enabled condition as the click event in RewardCompleteClickListener, so
        // view and click events are reported together or not at all.
        if (!enabled) {
            ReportRepository.reportSimple("experiencereward_page_view");
        }
    }

    @Override
    public void show() {
        try {
            // Width is applied after showing, and any failure is ignored.
            super.show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        } catch (Throwable ignored) {

        }
    }
}
