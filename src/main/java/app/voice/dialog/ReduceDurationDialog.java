/*
 * A non-cancellable notice, dimmed to 85 percent with a scale animation, whose texts come from a
 * ReduceDurationConfig. It closes itself a configured time after it starts. When the host activity
 * is not resumed, show queues the display on that host instead.
 */
package app.voice.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.ReduceDurationConfig;

import app.base.BaseActivity;

public class ReduceDurationDialog extends BaseDialog {

    public final ReduceDurationConfig reduceDurationConfig;
    public BaseActivity dialogHost;

    public ReduceDurationDialog(@NonNull BaseActivity context, ReduceDurationConfig reduceDurationConfig) {
        super(context, R.style.xlx_voice_dialog);
        dialogHost = context;
        this.reduceDurationConfig = reduceDurationConfig;
        getWindow().setDimAmount(0.85f);
        setContentView(R.layout.xlx_voice_dialog_multipe_reward_reduce_duration);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.xlx_voice_scale_animation);

        ((TextView)findViewById(R.id.xlx_voice_tv_title)).setText(Html.fromHtml(reduceDurationConfig.getRemindDialogTitle()));
        ((TextView)findViewById(R.id.xlx_voice_tv_tip1)).setText(reduceDurationConfig.getRemindDialogTip1());
        ((TextView)findViewById(R.id.xlx_voice_tv_tip2)).setText(reduceDurationConfig.getRemindDialogTip2());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The auto-dismiss delay treats the configured value as seconds, e.g. 3 gives 3000 ms,
        // counted from onStart.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, (long) (reduceDurationConfig.getRemindDialogShowDuration() * 1000));
    }

    @Override
    public void show() {

        // The dialog is shown at once when the host is resumed; otherwise a runnable is added to
        // the host's deferredTasks and nothing shows now.
        if (dialogHost.resumed) {
            super.show();
            return;
        }

        final ReduceDurationDialog that = this;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                that.superShow();
            }
        };

        dialogHost.deferredTasks.add(runnable);

    }

    /**
     * Lets the deferred runnable call Dialog.show directly, skipping the resumed check in this
     * class's show override.
     */
    private void superShow(){
        super.show();
    }
}
