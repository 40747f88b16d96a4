/*
 * Dialog that shows a caption and an enlarged picture loaded from a URL. Tapping anywhere on its
 * root layout closes it through ImageDismissClickListener. All binding happens in the constructor,
 * and show widens the window to the full available width.
 */
package app.voice.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import app.common.AdLogger;

public class PicturePreviewDialog extends BaseDialog {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public String titleText;
    public TextView titleView;
    public XzVoiceRoundImageView sampleImage;
    public Context appContext;
    public String imageUrl = "";

    public PicturePreviewDialog(@NonNull Context context, String picture, String tip) {
        super(context, R.style.xlx_voice_dialog);
        this.imageUrl = picture;
        this.titleText = tip;
        this.appContext = context;
        setContentView(R.layout.xlx_voice_dialog_upload_picture_amplification);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        sampleImage = findViewById(R.id.xlx_voice_iv_sample_picture);
        titleView.setText(titleText);
        // The listener sits on the root layout, so a tap on the picture or the caption also closes
        // the dialog.
        findViewById(R.id.root_layout).setOnClickListener(new ImageDismissClickListener(this));

        // A null or empty URL skips the load and leaves the image view as the layout defines it.
        if (!TextUtils.isEmpty(imageUrl)) {
            AdLogger.getImageLoader().loadImage(appContext, imageUrl, sampleImage);
        }
    }


    @Override
    public void show() {
        try {
            super.show();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Only the width is forced; the height keeps the layout's value, and any error during
            // show is ignored.
            getWindow().setAttributes(attributes);
        } catch (Throwable ignored) {
        }
    }
}
