/*
 * Full-screen video ad given to the caller, who sets an interaction listener and calls
 * showFullScreenVideoAd. That call runs BaseAd's one-shot showAd with an inner adapter. The
 * adapter forwards show, bar-click, error, close, skip and complete events to whatever listener is
 * set when each event arrives. It ignores reward verification and answers reward queries with the
 * default reward unchanged.
 */
package app.ad.request;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.entrance.FullScreenVideoAd;
import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

public class FullScreenVideoAdImpl extends BaseAd implements FullScreenVideoAd {
    public FullScreenVideoAdInteractionListener listener;

    public FullScreenVideoAdImpl(LoadedAd data) {
        super(data);
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        // The listener may be set or replaced after showing, because the adapter reads this field
        // on each event; a null listener silences all events.
        this.listener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        // Each call builds a new adapter, but only the first call shows. Later calls get error
        // 50006 delivered through their adapter.
        showAd(activity, new AdListenerAdapter());
    }

    public class AdListenerAdapter implements LormeTecListener {

        @Override
        public AdReward getRewardInfo(float icpmOne, AdReward defReward, int adnum, boolean taskComplete) {
            // No reward customization: the default reward is returned exactly as given.
            return defReward;
        }

        /**
         * Reward verification is ignored here and reaches no listener.
         */
        @Override
        public void onRewardVerify(String rewardName, float rewardAmount, int adnum, boolean taskComplete) {

        }

        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }

        @Override
        public void onAdError(int errorCode) {
            if (listener != null) {
                listener.onAdError(errorCode);
            }
        }

        @Override
        public void onAdClose() {
            if (listener != null) {
                listener.onAdClose();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoComplete() {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }
    }
}
