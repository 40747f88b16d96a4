/*
 * Retention dialog on BaseRewardDialog that urges the user to keep going for the reward named by
 * the inherited pageTag. initViews finds the views and underlines the exit text. bindData
 * highlights the reward name inside the confirm label and wires two buttons. Exit reports,
 * dismisses, shows the stored toast message and closes the ad. Confirm reports, dismisses and
 * passes the click on to confirmClickListener when one is set. onStart reports a page view.
 */
package app.voice.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.ThrottledClickListener;

public class QuitTipDialog extends BaseRewardDialog {
    public final String toastMessage;
    public ImageView iconView;
    public TextView titleView;
    public TextView confirmView;
    public TextView exitView;
    public View confirmClickArea;

    public QuitTipDialog(@NonNull Context context, String rewardName, String message) {
        super(context, rewardName);
        this.toastMessage = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_multiple_reward_single_quite_tip;
    }

    @Override
    public void bindData() {
        // The label is the fixed prefix plus pageTag, and only the pageTag part is highlighted in
        // #FFE556. A null pageTag would be appended as the text "null".
        StringBuilder builder = new StringBuilder();
        builder.append("继续领");
        builder.append(pageTag);
        String targetText = builder.toString();
        String preText = pageTag;
        AppUtils.setHighlightText(confirmView, targetText, preText, "#FFE556");

        exitView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ReportRepository.reportSimple("taskretain_quit_click");
                dismiss();
                AppUtils.showToast(toastMessage);
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });

        confirmClickArea.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                ReportRepository.reportSimple("taskretain_download_click");
                dismiss();
                // dismiss runs before the listener is called. With no confirmClickListener set,
                // confirm simply closes the dialog.
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(view);
                }
            }
        });
    }

    @Override
    public void initViews() {
        exitView = findViewById(R.id.xlx_voice_tv_exit);
        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
        // switched back on in the next line.
        exitView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        exitView.getPaint().setAntiAlias(true);
        TextView titleView = findViewById(R.id.xlx_voice_tv_dialog_title);

        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        confirmClickArea = findViewById(R.id.xlx_voice_confirm_click);
        this.titleView = findViewById(R.id.xlx_voice_tv_title);
        this.iconView = findViewById(R.id.xlx_voice_iv_icon);

        AppUtils.setMarqueeText(confirmView);
    }

    @Override
    public void onStart() {
        super.onStart();
        ReportRepository.reportSimple("taskretain_page_view");
    }
}
