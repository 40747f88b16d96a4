/*
 * A reward dialog for a live video whose title names the host app. A countDownTimer may be
 * attached to drive the confirm label, and the confirm button stops that timer before closing.
 */
package app.voice.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

import app.util.AppInfoUtils;
import app.util.ThrottledClickListener;

public class LiveVideoRewardDialog extends BaseDialog {

    public CountDownTimer countDownTimer;
    public TextView rewardView;
    public TextView confirmView;

    public LiveVideoRewardDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_live_video_reward);

        TextView titleView = findViewById(R.id.xlx_voice_tv_title);
        // %s is filled with the app name that AppInfoUtils returns for this context.
        titleView.setText(String.format("恭喜 获得【%s】奖励", AppInfoUtils.getAppName(context)));
        rewardView = findViewById(R.id.xlx_voice_tv_reward);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        confirmView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Cancelling and clearing the timer stops it from later rewriting the label or
                // dismissing the dialog a second time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                confirmView.setText("我知道了");
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Darkens the content behind the dialog to 60 percent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        getWindow().setAttributes(lp);
    }

}
