/*
 * Shows a dialog for a failed screenshot check, filling its title, two tips and confirm label from
 * a ScreenshotFail record. The guideOpen flag picks which confirm label is used and whether the
 * close icon shows, and it is sent with the close report. Confirm and close taps go to listener
 * objects built with this dialog. The static handleCloseClick reads verifyInfo and uploadListener,
 * which the constructor leaves unset. From them it either dismisses and closes the ad, or resets
 * the upload page and only dismisses.
 */
package app.voice.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.voice.ui.listener.PictureUploadCallback;
import app.network2.ReportRepository;
import app.util.ActivityStackManager;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.ScreenshotFail;
import com.meltara.speech.voicereadsdk.bean.ScreenshotVerify;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

import java.util.HashMap;

public class ScreenshotFailDialog extends BaseDialog {

    public UploadCallback uploadListener;
    public boolean guideOpen;
    public TextView titleView;
    public TextView tipsOneView;
    public TextView tipsTwoView;
    public TextView confirmView;
    public TextView remainCountView;
    public View closeView;

    public ScreenshotFail failInfo;
    public ScreenshotVerify verifyInfo;

    public ScreenshotFailDialog(@NonNull Context context, ScreenshotFail failInfo, boolean guideOpen) {
        super(context, R.style.xlx_voice_dialog);
        this.guideOpen = guideOpen;
        // Back presses and outside touches do not close the dialog, so only its own controls can
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.failInfo = failInfo;
        setContentView(R.layout.xlx_voice_dialog_multipe_reward_screenshot_failure);

        titleView = findViewById(R.id.xz_voice_dialog_title);
        tipsOneView = findViewById(R.id.xlx_voice_tv_tips_one);
        tipsTwoView = findViewById(R.id.xlx_voice_tv_tips_two);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        remainCountView = findViewById(R.id.xlx_voice_tv_remain_count);
        closeView = findViewById(R.id.xlx_voice_iv_close);

        // With a null failInfo the views keep whatever text the layout gives them.
        if (this.failInfo != null) {
            titleView.setText(this.failInfo.getTitle());
            tipsOneView.setText(this.failInfo.getTipsOne());
            tipsTwoView.setText(this.failInfo.getTipsTwo());

            if (guideOpen) {
                confirmView.setText(this.failInfo.getBtnWithGuide());
            } else {
                confirmView.setText(this.failInfo.getBtn());
            }
        }

        remainCountView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the close icon's space in the layout when there is no
        // guide.
        closeView.setVisibility(guideOpen? View.VISIBLE: View.INVISIBLE);

        confirmView.setOnClickListener(new ScreenshotVerifyClickListener(ScreenshotFailDialog.this));
        closeView.setOnClickListener(new GuideClickListener(ScreenshotFailDialog.this));
    }

    /**
     * The close report carries isOpenGuideTip as "1" or "0" from guideOpen.
     */
    public static void handleCloseClick(ScreenshotFailDialog screenshotFailDialog) {
        HashMap<String, String> data = new HashMap<>();
        data.put("isOpenGuideTip", screenshotFailDialog.guideOpen ? "1" : "0");
        ReportRepository.reportWithData("screenshot_verify_error_close_click", data);

        // Only a non-null verifyInfo whose error type is not 1 closes the ad. A null verifyInfo or
        // error type 1 falls to the reset branch.
        if (screenshotFailDialog.verifyInfo != null && screenshotFailDialog.verifyInfo.getErrorType() != 1) {
            screenshotFailDialog.dismiss();
            ActivityStackManager.Holder.INSTANCE.closeAd();
        } else {
            // uploadListener must be a PictureUploadCallback here, or the cast throws
            // ClassCastException. Clearing the result and picture before refreshUploadState lets
            // the page redraw as if nothing was chosen.
            if (screenshotFailDialog.uploadListener != null) {
                // Clear the current picture and let the upload page start over
                SpeechVoiceUploadPictureActivity activity = ((PictureUploadCallback) screenshotFailDialog.uploadListener).activity;
                activity.verifyResult = null;
                activity.selectedPicture = null;
                activity.refreshUploadState();
            }
            screenshotFailDialog.dismiss();
        }
    }

    public interface UploadCallback {
    }
}
