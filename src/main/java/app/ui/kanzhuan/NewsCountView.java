/*
 * Compound view that inflates view_kz_news_count into itself and shows one progress value both as
 * a circular ring and as a percent label.
 */
package app.ui.kanzhuan;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xq.qyad.widget.CircularProgressView;
import com.xy.ldzjjs.R;

public class NewsCountView extends RelativeLayout {

    public Context context;
    public TextView numberView;
    public CircularProgressView progressView;

    public NewsCountView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_kz_news_count, this);
        numberView = findViewById(R.id.num);
        progressView = findViewById(R.id.progress);
    }

    /**
     * The value reaches both views unchanged, with no clamping; 42 sets the ring to 42 and the
     * label to "42%".
     */
    public void setProgress(int progress) {
        progressView.setProgress(progress);
        numberView.setText(progress + "%");
    }

}
