// Stand-in for the AnyThink (TopOn) SDK's native ad material: the texts, images and media view of
// a self-rendered ad that the app binds into its own layout. The stand-in fetches no images, so
// its ads carry no image URLs; the icon and the media are plain solid views.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * What one native ad shows.
 */
public class ATNativeMaterial {
    private final Context context;
    private final String title;
    private final String descriptionText;
    private final String callToActionText;
    private final String adFrom;
    private final int mainImageWidth;
    private final int mainImageHeight;
    private View iconView;
    private View mediaView;

    ATNativeMaterial(Context context, String title, String descriptionText, String callToActionText,
                     String adFrom, int mainImageWidth, int mainImageHeight) {
        this.context = context;
        this.title = title;
        this.descriptionText = descriptionText;
        this.callToActionText = callToActionText;
        this.adFrom = adFrom;
        this.mainImageWidth = mainImageWidth;
        this.mainImageHeight = mainImageHeight;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getAdFrom() {
        return adFrom;
    }

    /** The ad's icon, a solid square made once per ad. */
    public View getAdIconView() {
        if (iconView == null) {
            iconView = new View(context);
            iconView.setBackground(new ColorDrawable(0xFFFF8A00));
        }
        return iconView;
    }

    /** No icon image is fetched; the icon comes as a view (getAdIconView). */
    public String getIconImageUrl() {
        return null;
    }

    /** The ad's media, a solid view made once per ad; the caller sizes it. */
    public View getAdMediaView(ViewGroup parent) {
        if (mediaView == null) {
            mediaView = new View(parent != null ? parent.getContext() : context);
            mediaView.setBackground(new ColorDrawable(0xFF4A90E2));
        }
        return mediaView;
    }

    /** No main image is fetched; the media comes as a view (getAdMediaView). */
    public String getMainImageUrl() {
        return null;
    }

    public int getMainImageWidth() {
        return mainImageWidth;
    }

    public int getMainImageHeight() {
        return mainImageHeight;
    }

    /** No ad-choice icon is fetched. */
    public String getAdChoiceIconUrl() {
        return null;
    }

    /** The stand-in's ads carry no logo bitmap. */
    public Bitmap getAdLogo() {
        return null;
    }
}
