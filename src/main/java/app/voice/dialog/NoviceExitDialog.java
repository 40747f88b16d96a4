/*
 * Non-cancelable exit dialog that builds its whole view in the constructor, reports a view event
 * there, and fills its texts from a ReadingPageExit when one is given. Each of the three actions
 * reports an event and dismisses. Cancel also logs a give-up for the tag and closes the ad, and
 * help first asks the page to show tips when a listener is set.
 */
package app.voice.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.ReadingPageExit;

import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.ThrottledClickListener;
import app.ui.activity.SloganPageCallback;
import app.common.AdLogger;

public class NoviceExitDialog extends BaseDialog {

    /**
     * Declares no methods; the help action relies only on the listener's concrete type.
     */
    public interface ReadingListener{
    }

    public TextView rewardView;
    public TextView confirmView;
    public TextView cancelView;
    public TextView helpView;

    public ReadingListener confirmListener;

    public NoviceExitDialog(@NonNull Context context, String tag, ReadingPageExit noviceExit) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(LayoutInflater.from(context).inflate(R.layout.xlx_voice_dialog_novice_exits_retain, null));

        rewardView = findViewById(R.id.xlx_voice_tv_reward);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        cancelView = findViewById(R.id.xlx_voice_tv_cancel);
        // setFlags replaces the paint flags, so anti-aliasing is re-enabled right after it.
        cancelView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelView.getPaint().setAntiAlias(true);
        helpView = findViewById(R.id.xlx_voice_tv_help);
        helpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpView.getPaint().setAntiAlias(true);
        TextView question =findViewById(R.id.xlx_voice_tv_question_tip);
        TextView content = findViewById(R.id.xlx_voice_tv_content);


        // Sent on construction rather than on show, so each new instance reports once whether or
        // not it is shown.
        ReportRepository.reportSimple("no_reading_exit_view");

        // With a null noviceExit, every text keeps the value from the layout.
        if (noviceExit != null) {
            // The reward line is the title followed by the default reward inside the bracket
            // characters.
            rewardView.setText(noviceExit.title + "【" + noviceExit.defaultReward + "】");
            question.setText(noviceExit.tip);
            content.setText(noviceExit.content);
            confirmView.setText(noviceExit.button);
            cancelView.setText(noviceExit.cancelButton);
        }

        confirmView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                ReportRepository.reportSimple("to_read_click");
                dismiss();
            }
        });

        cancelView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                ReportRepository.reportSimple("give_up_click");
                // The give-up is logged under the constructor's tag before the dialog dismisses
                // and closeAd closes the ad.
                AdLogger.onGiveUp(tag);
                dismiss();
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });

        helpView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                ReportRepository.reportSimple("view_tips_click");
                // The listener is used as a SloganPageCallback, whose activity shows the tips
                // before this dialog dismisses.
                if (confirmListener != null) {
                    ((SloganPageCallback) confirmListener).activity.showTips(false, true);
                }
                dismiss();
            }
        });
    }
}
