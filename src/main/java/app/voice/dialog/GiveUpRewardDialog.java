/*
 * Dialog that offers to give up a reward. It supplies its layout, looks up its views in initViews,
 * and in bindData sets the underlined exit label and wires two actions to the inherited cancel and
 * confirm click listeners. The exit action notifies the cancel listener before dismissing, while
 * the confirm action dismisses before notifying.
 */
package app.voice.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

import app.util.ThrottledClickListener;

public class GiveUpRewardDialog extends BaseRewardDialog {

    public TextView dialogTitle;
    public TextView confirmView;
    public TextView exitView;
    public TextView confirmClickView;

    public TextView titleView;
    public View closeView;

    public GiveUpRewardDialog(@NonNull Context context, String pageTag) {
        super(context, pageTag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_multiple_reward_single_quite_tip;
    }

    /**
     * Depends on exitView and confirmClickView from initViews being set first.
     */
    @Override
    public void bindData() {
        exitView.setText("放弃该奖励");
        exitView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {

                // Runs while the dialog is still showing; dismiss follows whether or not a
                // listener is set.
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(view);
                }

                dismiss();
            }
        });

        confirmClickView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void initViews() {
        exitView = findViewById(R.id.xlx_voice_tv_exit);
        // setFlags replaces every paint flag with the underline flag, so anti-aliasing has to be
        // turned back on afterwards, as the next line does.
        exitView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        exitView.getPaint().setAntiAlias(true);
        dialogTitle = findViewById(R.id.xlx_voice_tv_dialog_title);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        confirmClickView = findViewById(R.id.xlx_voice_confirm_click);
        closeView = findViewById(R.id.xlx_voice_iv_close);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
