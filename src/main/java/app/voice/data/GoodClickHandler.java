/*
 * Forwards a tap on a mall row to the adapter's GoodClickListener, passing the good bound to that
 * row, and does nothing when no listener is set.
 */
package app.voice.data;

import android.view.View;

import app.util.ThrottledClickListener;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoGood;

public class GoodClickHandler extends ThrottledClickListener {

    public final LiveMallAdapter adapter;
    public final LiveVideoGood product;

    public GoodClickHandler(LiveMallAdapter adapter, LiveVideoGood good) {
        this.adapter = adapter;
        this.product = good;
    }

    @Override
    public void onThrottledClick(View v) {
        GoodClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onGoodClick(product);
        }
    }
}
