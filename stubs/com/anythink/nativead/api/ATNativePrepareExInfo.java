// Stand-in for the AnyThink (TopOn) SDK's extended native prepare info: adds the creative
// (call-to-action) views, which NativeAd.prepare treats as clickable too.
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepare info with a separate list of creative click views.
 */
public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    List<View> creativeClickViewList = new ArrayList<>();

    public void setCreativeClickViewList(List<View> views) {
        creativeClickViewList = views != null ? new ArrayList<>(views) : new ArrayList<>();
    }
}
