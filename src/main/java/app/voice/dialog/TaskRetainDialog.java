/*
 * Dialog that asks the user to keep going with the ad task or leave it. retainType picks the
 * report events: 1 sends browse events, 2 sends interact events, and any other value sends none.
 * Continue calls the inherited confirmClickListener and dismisses. Exit and the close icon both
 * dismiss and then close the ad through ActivityStackManager, and only exit reports an event.
 */
package app.voice.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.network2.ReportRepository;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.R;

public class TaskRetainDialog extends BaseRewardDialog {

    public TextView contentText;
    public TextView exitButton;
    public ImageView closeImage;
    public TextView confirmText;
    public ImageView iconImage;
    public TextView dialogTitleText;
    public TextView titleText;

    /**
     * Must be set before the first show(), because onCreate reads it to pick the page-view event.
     */
    public int retainType;

    public TaskRetainDialog(@NonNull Context context) {
        super(context, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_web_reward_quite_tip;
    }

    /**
     * Looks up views in the layout from getLayoutId and wires the three actions. titleText,
     * dialogTitleText and iconImage are only looked up here; no content is set on them.
     */
    @Override
    public void initViews() {
        contentText = findViewById(R.id.xlx_voice_tv_content);
        confirmText = findViewById(R.id.xlx_voice_tv_confirm);
        AppUtils.setMarqueeText(confirmText);
        closeImage = findViewById(R.id.xlx_voice_iv_close);
        // The whole confirm area takes the click, not confirmText itself.
        findViewById(R.id.xlx_voice_confirm_click).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (retainType == 1) {
                    ReportRepository.reportSimple("browse_taskretain_continue_click");
                } else if (retainType == 2) {
                    ReportRepository.reportSimple("interact_taskretain_continue_click");
                }

                // The listener runs before dismiss, so it still sees the dialog showing.
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                }

                dismiss();
            }
        });
        exitButton = findViewById(R.id.xlx_voice_tv_exit);
        exitButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (retainType == 1) {
                    ReportRepository.reportSimple("browse_taskretain_quit_click");
                } else if (retainType == 2) {
                    ReportRepository.reportSimple("interact_taskretain_quit_click");
                }
                dismiss();
                // Dismisses first, then closes the ad.
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });
        // Behaves like exit but reports no event.
        closeImage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
                ActivityStackManager.Holder.INSTANCE.closeAd();
            }
        });
        titleText = findViewById(R.id.xlx_voice_tv_title);
        dialogTitleText = findViewById(R.id.xlx_voice_tv_dialog_title);
        iconImage = findViewById(R.id.xlx_voice_iv_icon);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (retainType == 1) {
            ReportRepository.reportSimple("browse_taskretain_page_view");
        } else if (retainType == 2) {
            ReportRepository.reportSimple("interact_taskretain_page_view");
        }
    }

    /**
     * Nothing is bound here; all content has to come through the public view fields.
     */
    @Override
    public void bindData() {
    }


}
