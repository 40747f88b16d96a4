/*
 * Holds the IndicatorOptions it was built with, plus an IndicatorPainter made from those same
 * options, and exposes public progress and business callback slots for other code to assign.
 */
package app.state;

import androidx.annotation.NonNull;

import app.callback.VoiceListener;
import app.draw.IndicatorPainter;
import app.view.state.IndicatorOptions;

public class FlowController {
    public IndicatorPainter timer;
    public IndicatorOptions host;
    public ProgressListener progressListener;

    // 业务回调接口
    public VoiceListener callback;


    public FlowController(@NonNull IndicatorOptions host) {
        this.host = host;
        this.timer = new IndicatorPainter(host);
    }

    /**
     * Receives progress reported as an int percentage.
     */
    public interface ProgressListener {
        void onProgress(int percentage);
    }

}
