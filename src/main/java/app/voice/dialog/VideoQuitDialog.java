/*
 * Non-cancelable quit dialog with a title, content, cancel button and confirm button. The
 * constructor sets the layout and wires both buttons, so callers only assign texts and callbacks.
 * Each button calls its optional callback and then dismisses, and onCreate stretches the window to
 * full width.
 */
package app.voice.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

import app.util.ThrottledClickListener;

public class VideoQuitDialog extends BaseDialog {

    public TextView titleView;
    public TextView contentView;
    public TextView cancelView;
    public TextView confirmView;

    public CancelCallback cancelListener;
    public ConfirmCallback confirmListener;

    public VideoQuitDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_interact_video_quit);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        titleView = findViewById(R.id.xlx_voice_tv_title);
        contentView = findViewById(R.id.xlx_voice_tv_content);
        cancelView = findViewById(R.id.xlx_voice_tv_cancel);
        cancelView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // The callback runs before dismiss, while the dialog is still showing; with no
                // callback, the click only dismisses.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        confirmView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Only the width changes; the height keeps the window's existing value.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }


    /**
     * Callbacks take no arguments and don't need to dismiss, because the dialog dismisses itself
     * after calling them.
     */
    public interface CancelCallback {
        void onCancel();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

}
