// Stand-in for the AnyThink (TopOn) SDK's loaded native ad: renders into the container the app
// passes, reports the impression once it is prepared and resumed, a click through the views the app
// registered as clickable and a close through its close view, all on the main Looper.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * One self-rendered native ad, handed out by ATNative.getNativeAd.
 */
public class NativeAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ATNativeMaterial material;
    private final ATAdInfo adInfo;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView container;
    private boolean prepared;
    private boolean impressed;

    NativeAd(ATNativeMaterial material, ATAdInfo adInfo) {
        this.material = material;
        this.adInfo = adInfo;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    /** The stand-in serves self-rendered ads only: the app lays out the material itself. */
    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    /**
     * Puts the app's self-render view into the container; without one, a plain view of the
     * material's title and text stands in for a template.
     */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        container = view;
        View content = selfRenderView;
        if (content == null) {
            TextView text = new TextView(view.getContext());
            text.setText(material.getTitle() + "\n" + material.getDescriptionText());
            content = text;
        }
        if (content.getParent() instanceof ViewGroup && content.getParent() != view) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        if (content.getParent() == null) {
            view.addView(content);
        }
    }

    /**
     * Wires the registered views: each clickable or creative view reports a click, the close view
     * reports a close. Without prepare info the whole container is clickable.
     */
    public void prepare(ATNativeAdView view, ATNativePrepareInfo info) {
        container = view;
        List<View> clickViews = new ArrayList<>();
        if (info == null) {
            clickViews.add(view);
        } else {
            clickViews.addAll(info.clickViewList);
            if (info instanceof ATNativePrepareExInfo) {
                clickViews.addAll(((ATNativePrepareExInfo) info).creativeClickViewList);
            }
            if (info.closeView != null) {
                info.closeView.setOnClickListener(v -> mainHandler.post(() -> {
                    if (dislikeListener != null) {
                        dislikeListener.onAdCloseButtonClick(view, adInfo);
                    }
                }));
            }
            if (info.choiceViewLayoutParams != null) {
                // The ad-choice mark goes where the app asked for it.
                TextView mark = new TextView(view.getContext());
                mark.setText("AD");
                mark.setTextSize(8);
                mark.setGravity(Gravity.CENTER);
                mark.setTextColor(0xFFFFFFFF);
                mark.setBackgroundColor(0x80000000);
                view.addView(mark, new FrameLayout.LayoutParams(info.choiceViewLayoutParams));
            }
        }
        for (View clickView : clickViews) {
            if (clickView != null) {
                clickView.setOnClickListener(v -> mainHandler.post(() -> {
                    ATSDK.log("native ad clicked: " + adInfo);
                    if (eventListener != null) {
                        eventListener.onAdClicked(view, adInfo);
                    }
                }));
            }
        }
        prepared = true;
    }

    /** A prepared ad counts as seen when it is resumed on screen; the impression is reported once. */
    public void onResume() {
        if (!prepared || impressed) {
            return;
        }
        impressed = true;
        final ATNativeAdView shownIn = container;
        mainHandler.post(() -> {
            ATSDK.log("native ad impressed: " + adInfo);
            if (eventListener != null) {
                eventListener.onAdImpressed(shownIn, adInfo);
            }
        });
    }
}
