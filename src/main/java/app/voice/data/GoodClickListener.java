/*
 * Callback that receives the good a user tapped in a goods list.
 */
package app.voice.data;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoGood;

public interface GoodClickListener {
    void onGoodClick(LiveVideoGood good);
}
