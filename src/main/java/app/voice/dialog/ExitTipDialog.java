/*
 * An exit prompt dialog that reports its view on construction and fills its texts from a
 * ClickPageExitAlter. It offers two paths. One resumes the flow in the hosting activity. The other
 * gives up and closes the ad.
 */
package app.voice.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.ClickPageExitAlter;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;

import app.common.AdLogger;
import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.ThrottledClickListener;
import app.voice.page.VoicePageController;

public class ExitTipDialog extends BaseDialog {

    public ExitCallback exitCallback;

    public ExitTipDialog(@NonNull Context context, ClickPageExitAlter clickPageExitAlter, String positionId) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_open_red_package_exit_tip);

        TextView titleView = findViewById(R.id.xz_voice_dialog_title);
        TextView contentView = findViewById(R.id.xlx_voice_tv_content);
        TextView tipView = findViewById(R.id.xlx_voice_tv_tip);
        TextView confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        TextView cancelView = findViewById(R.id.xlx_voice_tv_cancel);
        cancelView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        cancelView.getPaint().setAntiAlias(true);

        ReportRepository.reportSimple("no_reading_exit_view");

        // Any throw while copying the texts, such as from a null config, is caught, and the
        // layout's own texts stay in place.
        try {
            titleView.setText(clickPageExitAlter.getTitle());
            contentView.setText(clickPageExitAlter.getMessage());
            tipView.setText(clickPageExitAlter.getTip());
            confirmView.setText(clickPageExitAlter.getButton());
            cancelView.setText(clickPageExitAlter.getGiveTip());


        } catch (Throwable e) {
        }

        confirmView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ReportRepository.reportSimple("to_read_click");
                dismiss();
                // Requires exitCallback to be a
                // SpeechVoiceOpenActivity.ExitTipHandler.ExitCallbackImpl. Its enclosing handler
                // leads to the activity, whose page controller is made unclickable before its
                // stepChain resumes.
                if (exitCallback != null) {

                    SpeechVoiceOpenActivity activity = ((SpeechVoiceOpenActivity.ExitTipHandler.ExitCallbackImpl) exitCallback).enclosingHandler.activity;
                    VoicePageController controller = activity.pageController;
                    if(controller != null){
                        controller.clickable = false;
                    }
                    activity.stepChain.resume();

                }
            }
        });

        // The give-up path reports the click, dismisses, records the give-up for positionId and
        // closes the ad. exitCallback is not invoked here.
        cancelView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ExitCallback callback = exitCallback;
                ReportRepository.reportSimple("give_up_click");
                dismiss();
                AdLogger.onGiveUp(positionId);
                ActivityStackManager.Holder.INSTANCE.closeAd();

            }
        });

    }

    /**
     * A marker interface with no methods; the confirm path reaches the activity by casting it.
     */
    public interface ExitCallback {
    }

}
