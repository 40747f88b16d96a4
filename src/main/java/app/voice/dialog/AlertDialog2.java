/*
 * Builds a non-cancelable alert with a title, content, confirm button and underlined cancel
 * button. It inflates the layout and binds the views in the constructor, so callers can set text
 * and listeners before the dialog is shown. The inflated root is kept in a field and only becomes
 * the content view in onCreate. Each click either passes the dialog to its AlertActionListener or,
 * when no listener is set, dismisses it.
 */
package app.voice.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

/**
 * 通用弹窗
 */
public class AlertDialog2 extends BaseDialog {

    public static final int DEFAULT_VALUE = 0;

    public ViewGroup rootView;

    public TextView titleView;

    public TextView contentView;

    public TextView confirmView;

    public AlertActionListener confirmListener;

    public AlertActionListener cancelListener;

    public TextView cancelView;


    public AlertDialog2(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Inflated with a null parent and stored, because the content view is only set once
        // onCreate runs.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.xlx_voice_dialog_alert, null);
        titleView = rootView.findViewById(R.id.xlx_voice_tv_title);
        contentView = rootView.findViewById(R.id.xlx_voice_tv_content);
        confirmView = rootView.findViewById(R.id.xlx_voice_tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a listener is set, the dialog stays open unless the listener dismisses it,
                // as PermissionListener and VoiceAuthListener both do.
                if (confirmListener != null) {
                    confirmListener.onAction(AlertDialog2.this);
                }else {
                    AlertDialog2.this.dismiss();
                }
            }
        });

        cancelView = rootView.findViewById(R.id.xlx_voice_tv_cancel);
        cancelView.getPaint().setAntiAlias(true);
        cancelView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onAction(AlertDialog2.this);
                } else {
                    AlertDialog2.this.dismiss();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
    }


    /**
     * Receives the dialog itself, so a handler can dismiss it or read its views.
     */
    public interface AlertActionListener {
        void onAction(AlertDialog2 dialog);
    }



}
