package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.xy.ldzjjs.R;

/**
 * Binding of activity_zp_ad, the lottery wheel screen: close, draws left, the wheel, the start
 * button and the native ad under them.
 */
public final class ZpAdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final ATNativeAdView adView;

  public ZpAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView countText, @NonNull ImageView loadingIcon, @NonNull TextView startButton,
      @NonNull ATNativeAdView adView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.countText = countText;
    this.loadingIcon = loadingIcon;
    this.startButton = startButton;
    this.adView = adView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpAdBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_zp_ad, null, false));
  }

  @NonNull
  public static ZpAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are looked up in field order, and the first missing one is the one reported.
      id = R.id.zp_close;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.zp_count;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // The zp_wheel view is held as loadingIcon.
      id = R.id.zp_wheel;
      ImageView loadingIcon = (ImageView) rootView.findViewById(id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.zp_start;
      TextView startButton = (TextView) rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      // The ad_container view must be an ATNativeAdView, or the cast throws ClassCastException.
      ATNativeAdView adView = (ATNativeAdView) rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ZpAdBinding((RelativeLayout) rootView, closeIcon, countText, loadingIcon,
          startButton, adView);
    }
    // The message carries the full resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
