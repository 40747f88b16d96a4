/*
 * Holds the native ad container view and the brand, logo and streak views around it for direct
 * access, and getRoot returns the outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;

public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ATNativeAdView adView;

  @NonNull
  public final RelativeLayout brandLayout;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ImageView streakIcon;

  /**
   * Takes ten arguments and keeps six. closeIcon, richcontent, coverImage and the nested
   * NativeAdItemBinding itemLayout are accepted but not stored, so none of them can be reached
   * from this object.
   */
  public NativeAdBinding(@NonNull RelativeLayout rootView, @NonNull ATNativeAdView adView,
      @NonNull RelativeLayout brandLayout, @NonNull ImageView closeIcon, @NonNull TextView brandText, @NonNull ImageView richcontent,
      @NonNull ImageView coverImage, @NonNull NativeAdItemBinding itemLayout,
      @NonNull ImageView logoIcon, @NonNull ImageView streakIcon) {
    this.rootView = rootView;
    this.adView = adView;
    this.brandLayout = brandLayout;
    this.brandText = brandText;
    this.logoIcon = logoIcon;
    this.streakIcon = streakIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
