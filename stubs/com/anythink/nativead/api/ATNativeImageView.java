// Stand-in for the AnyThink (TopOn) SDK's native image view: an ImageView that shows an ad image
// given by URL. The stand-in fetches nothing: it shows a plain grey placeholder and keeps the URL
// as the view's content description.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view for an ad's icon, logo or main image.
 */
public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        setContentDescription(url);
        setImageDrawable(new ColorDrawable(0xFFBDBDBD));
    }
}
