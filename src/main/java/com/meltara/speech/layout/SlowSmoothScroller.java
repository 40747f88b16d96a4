/*
 * A LinearSmoothScroller whose deceleration phase takes a fixed time whatever the distance.
 */
package com.meltara.speech.layout;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SlowSmoothScroller extends LinearSmoothScroller {

    public SlowSmoothScroller(Context context) {
        super(context);
    }

    // Fixed deceleration time, independent of the distance
    @Override
    public int calculateTimeForDeceleration(int dx) {
        // 800 * 0.6644 = 531.52, truncated to 531 ms for every dx.
        return (int) (800L * 0.6644);
    }
}
