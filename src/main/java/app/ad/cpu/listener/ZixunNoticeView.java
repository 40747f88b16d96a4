/*
 * Compound RelativeLayout that inflates the bottom notice layout into itself. It exposes the
 * layout's two text views, notice and noticeDes, as public fields for callers to fill in, and
 * keeps the construction context without using it.
 */
package app.ad.cpu.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.ldzjjs.R;

public class ZixunNoticeView extends RelativeLayout {

    public TextView noticeDes;
    public TextView notice;
    public Context context;

    public ZixunNoticeView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_zx_bottom, this);
        noticeDes = findViewById(R.id.notice_des);
        notice = findViewById(R.id.notice);
    }
}
