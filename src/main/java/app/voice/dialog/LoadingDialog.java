/*
 * A full-screen loading overlay that cannot be closed by back press or outside touch. It plays the
 * animated refresh drawable through the shared image loader.
 */
package app.voice.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

import app.common.AdLogger;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.xlx_voice_dialog_loading, null);
        // Explicit MATCH_PARENT params are needed because the view was inflated without a parent,
        // which drops its root layout size.
        setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView loadingImg = view.findViewById(R.id.xlx_voice_loading_img);
        TextView loadingText = view.findViewById(R.id.xlx_voice_loading_text);
        AdLogger.getImageLoader().loadGifImage(context, R.drawable.xlx_voice_refresh_animation, loadingImg);
    }

}
