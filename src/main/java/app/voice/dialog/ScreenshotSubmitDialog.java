/*
 * Non-cancelable dialog that shows a title and two tip lines taken from a ScreenshotWait. bindData
 * copies the texts only when screenshotWait is set. The call from the constructor runs while it is
 * still null, so callers must assign screenshotWait and then call bindData again to fill the
 * views.
 */
package app.voice.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.ScreenshotWait;

public class ScreenshotSubmitDialog extends BaseDialog {
    public TextView titleView;
    public TextView tipsOneView;
    public TextView tipsTwoView;
    public ScreenshotWait screenshotWait;

    public ScreenshotSubmitDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_multipe_reward_screenshot_submit);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        titleView = findViewById(R.id.xz_voice_dialog_title);
        tipsOneView = findViewById(R.id.xlx_voice_tv_verify_title);
        tipsTwoView = findViewById(R.id.xlx_voice_tv_verify_hint);

        bindData();
    }

    // 绑定数据显示
    public final void bindData() {
        // When screenshotWait is null, the layout's own texts are left in place.
        if (screenshotWait != null) {
            titleView.setText(screenshotWait.getTitle());
            tipsOneView.setText(screenshotWait.getTipsOne());
            tipsTwoView.setText(screenshotWait.getTipsTwo());
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
