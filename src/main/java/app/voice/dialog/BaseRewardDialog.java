/*
 * Builds full-screen, non-cancellable reward dialogs: the constructor inflates the subclass
 * layout, then init runs initViews before bindData, and show stretches the window to fill the
 * screen.
 */
package app.voice.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

public abstract class BaseRewardDialog extends BaseDialog {

    public final String pageTag;
    public View.OnClickListener confirmClickListener;
    public View.OnClickListener cancelClickListener;
    public View.OnClickListener closeClickListener;


    /**
     * Runs the subclass hooks from inside this constructor, so they run before the subclass
     * constructor has assigned its own fields.
     */
    public BaseRewardDialog(@NonNull Context context, String tag) {
        super(context, R.style.xlx_voice_dialog);
        this.pageTag = tag;
        setContentView(getLayoutId());
        setCancelable(false);

        init();
    }

    public abstract int getLayoutId();

    public void init() {
        initViews();
        bindData();
    }

    public abstract void bindData();

    public abstract void initViews();

    @Override
    public void show() {
        // Any throw while showing or resizing is swallowed, leaving the dialog unshown or at its
        // default size.
        try {
            super.show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        } catch (Throwable e) {
        }
    }

}
