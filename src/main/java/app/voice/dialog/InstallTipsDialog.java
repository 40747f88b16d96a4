/*
 * Non-cancelable install prompt filled from InstallTips: a picture, title, task text, a back
 * button and a confirm button labelled with the tips button text plus a seconds count.
 * startCountDown shows the dialog, hides the back button and runs an InstallTipsTimer that
 * rewrites the label on each tick. If time runs out, the timer restores the back button and calls
 * dismissListener as if confirm had been tapped. Confirm, dismiss and the timer's natural end all
 * pass through onTimerEnd, and countDownTimer is set to null so later stops skip it.
 */
package app.voice.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.InstallTips;

import app.common.AdLogger;
import app.network2.ReportRepository;

public class InstallTipsDialog extends BaseDialog {
    public InstallTips installTips;
    public DialogInterface.OnClickListener dismissListener;
    public ImageView iconView;
    public ImageView backView;
    public TextView titleView;
    public TextView taskView;
    public TextView confirmView;
    public TipsTimer countDownTimer;
    /**
     * Default format only. The constructor replaces the prefix with installTips.getButton() and
     * keeps the seconds suffix.
     */
    public String countdownFormat = "去安装（%ds）";

    public InstallTipsDialog(@NonNull Context context, InstallTips installTips) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.installTips = installTips;
        setContentView(R.layout.xlx_voice_dialog_start_install_hint);
        iconView = findViewById(R.id.xlx_voice_iv_picture);
        taskView = findViewById(R.id.xlx_voice_tv_task);
        titleView = findViewById(R.id.xz_voice_dialog_title);

        backView = findViewById(R.id.xlx_voice_iv_back);
        backView.setOnClickListener(new QuitClickListener(this));
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        confirmView.setOnClickListener(new InstallConfirmClickListener(this));

        taskView.setText(this.installTips.getInstallTip());
        titleView.setText(this.installTips.getTitle());

        Context context1 = getContext();
        String picUrl = this.installTips.getInstallTipPic();
        ImageView imageView = this.iconView;
        AdLogger.getImageLoader().loadImage(context1, picUrl, imageView);
        countdownFormat = this.installTips.getButton() + "（%ds）";
    }

    public void startCountDown() {
        // show runs first, so the views are on screen before the countdown starts changing them.
        // The back button stays hidden until the timer ends.
        show();
        backView.setVisibility(View.INVISIBLE);

        // 开启计时器
        long totalMillis = installTips.getWaitSecond() * 1000L;
        // The wait is multiplied by 1000L, so 5 seconds gives a 5000 ms countdown with one tick
        // per 1000 ms.
        countDownTimer = new InstallTipsTimer(this, totalMillis, 1000);
        countDownTimer.start();
    }

    @Override
    public void dismiss() {
        // Dismissing during a countdown cancels the timer and calls onTimerEnd(true), which resets
        // the views without firing dismissListener.
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onTimerEnd(true);
            countDownTimer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ReportRepository.reportSimple("experience_install_dialog_page_view");
    }

    @Override
    public void show() {
        try {
            super.show();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Only the width is forced to MATCH_PARENT; the height keeps the value from the
            // layout.
            getWindow().setAttributes(attributes);
        } catch (Throwable e) {
        }
    }

    /**
     * CountDownTimer base whose onFinish always passes false to onTimerEnd. This lets subclasses
     * tell a natural timeout (false) apart from an early stop by a click or dismiss (true). As an
     * inner class, each instance is bound to an InstallTipsDialog.
     */
    public abstract class TipsTimer extends CountDownTimer {
        public TipsTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public final void onFinish() {
            onTimerEnd(false);
        }

        public abstract void onTimerEnd(boolean isClick);
    }
}
