/*
 * Click handler that closes the KanzhuanDetailActivity it holds by calling finish().
 */
package app.ui.kanzhuan;

import android.view.View;

import com.xq.qyad.ui.kanzhuan.KanzhuanDetailActivity;

public final class DetailCloseListener implements View.OnClickListener {

    public final KanzhuanDetailActivity activity;

    public DetailCloseListener(KanzhuanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }

}
