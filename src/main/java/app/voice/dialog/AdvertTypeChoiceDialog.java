/*
 * Non-cancelable dialog with two clickable items. Tapping an item forwards to choiceListener with
 * which set to 0 or 1, so the caller decides what each choice does.
 */
package app.voice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.R;

public class AdvertTypeChoiceDialog extends Dialog {

    /**
     * Set by the caller before the user taps. While it is null, taps on either item do nothing,
     * and nothing in this class dismisses the dialog.
     */
    public DialogInterface.OnClickListener choiceListener;

    public AdvertTypeChoiceDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_advert_type_choice);
        setCancelable(false);

        // Item 1 maps to which = 0 and item 2 maps to which = 1. Clicks are throttled.
        findViewById(R.id.xlx_voice_layout_item1).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (choiceListener != null) {
                    choiceListener.onClick(AdvertTypeChoiceDialog.this, 0);
                }
            }
        });
        findViewById(R.id.xlx_voice_layout_item2).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (choiceListener != null) {
                    choiceListener.onClick(AdvertTypeChoiceDialog.this, 1);
                }
            }
        });
    }
}
