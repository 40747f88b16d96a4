/*
 * Collects the activities an ad was shown on, skipping nulls and duplicates, in one shared
 * instance reached through Holder.INSTANCE. finishAll, also reached through closeAd, which first
 * logs the page count, finishes every collected activity that is not already finishing. It then
 * empties the list and calls onAdClose on AdLoader's current listener, if one is set.
 */
package app.util;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.ad.request.AdLoader;
import app.data.Logger2;

import com.meltara.speech.voicereadsdk.entrance.LormeTecListener;

/**
 * Keeps the voice-ad SDK's open ad pages so that closing the ad finishes all of them at once.
 */
public final class ActivityStackManager {

    public final List<Activity> activities = new ArrayList<>();

    public static final class Holder {
        public static final ActivityStackManager INSTANCE = new ActivityStackManager();
    }

    /** Records a page that shows the ad; a page is kept once. */
    public void onAdShown(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Finishes every recorded page that is still open and forgets them all; the ad's listener hears of the close. */
    public void finishAll() {
        // Loops over a copy, so any change to the list while pages finish cannot break the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        LormeTecListener adListener = AdLoader.InstanceHolder.INSTANCE.adListener;
        if (adListener != null) {
            adListener.onAdClose();
        }
    }

    /** Closes the ad: all of its pages go, and the ad's listener hears of the close. */
    public void closeAd() {
        Logger2.log(Log.DEBUG, "ActivityStackManager", "closeAd pages=" + activities.size());
        finishAll();
    }
}
