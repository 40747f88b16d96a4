/*
 * A RelativeLayout that inflates the home news tips layout into itself and wires its confirm
 * button and background to click listeners built with this view. The listener given to setListener
 * is only stored here.
 */
package app.task.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.ldzjjs.R;

/**
 * 首页资讯提示弹窗
 */
public class NewsTipsView extends RelativeLayout {
    public Context context;
    public NewsTipsListener listener;
    public TextView sureButton;
    public View bgView;

    public NewsTipsView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_home_news_tips, this);
        sureButton = findViewById(R.id.sure);
        bgView = findViewById(R.id.bg);

        // Both listeners receive this view, so they can reach its fields such as listener and
        // context.
        sureButton.setOnClickListener(new ActionClickListener(this));
        bgView.setOnClickListener(new RetryClickListener(this));
    }

    public void setListener(NewsTipsListener listener) {
        this.listener = listener;
    }

    public interface NewsTipsListener {
    }
}
