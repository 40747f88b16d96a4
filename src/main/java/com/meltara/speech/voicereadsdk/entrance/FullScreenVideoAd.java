package com.meltara.speech.voicereadsdk.entrance;

import android.app.Activity;

/** A loaded full-screen video ad. */
public interface FullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    /** Events of a shown full-screen video ad. */
    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdError(int errorCode);

        void onAdClose();

        /**
         * Heard when the user skips; onVideoComplete is for playback to the end.
         */
        void onSkippedVideo();

        void onVideoComplete();
    }
}
