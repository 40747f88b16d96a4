/*
 * A RelativeLayout that inflates the reward success dialog layout and keeps references to its
 * background, title, content, description and close views. It attaches click listeners to the
 * background and to the close button. The nested RewardSuccessListener declares onConfirm and
 * onClose for code that holds this view.
 */
package app.task.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.xy.ldzjjs.R;

public class RewardSuccessView extends RelativeLayout {
    public Context context;
    public RewardSuccessListener listener;

    public ImageView successBg;
    public TextView successTitle;
    public TextView successContent;
    public TextView successDes;
    public ImageView successClose;

    public interface RewardSuccessListener {
        void onConfirm();

        void onClose();
    }

    public RewardSuccessView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_reward_success_dialog, this);

        successBg = findViewById(R.id.success_bg);
        successTitle = findViewById(R.id.success_title);
        successContent = findViewById(R.id.success_content);
        successDes = findViewById(R.id.success_des);
        successClose = findViewById(R.id.success_close);


        successBg.setClickable(true);
        ATNativeAdView adView = findViewById(R.id.ad_container);
        findViewById(R.id.self_render_view);

        // Both click listeners are built with this view, which gives them access to its listener
        // and child views.
        successBg.setOnClickListener(new TaskActionClickListener(this));
        successClose.setOnClickListener(new ViewActionClickListener(this));

    }
}
