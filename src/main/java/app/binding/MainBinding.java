/*
 * Gives typed access to a main screen with an ATNativeAdView, a title, a description, a bottom bar
 * and a PageNavigationView tab bar. The constructor keeps those views and the root, and drops
 * pageContainer and natveAd.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ATNativeAdView adView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final PageNavigationView tabBar;

  /**
   * adAppFlow1 becomes adView, biaoti title, text desc and banbe bottomBar; tabBar keeps its name.
   */
  public MainBinding(@NonNull RelativeLayout rootView, @NonNull ATNativeAdView adAppFlow1,
      @NonNull TextView biaoti, @NonNull TextView text, @NonNull RelativeLayout banbe,
      @NonNull FrameLayout pageContainer, @NonNull PageNavigationView tabBar,
      @NonNull NativeAdItemBinding natveAd) {
    this.rootView = rootView;
    this.adView = adAppFlow1;
    this.title = biaoti;
    this.desc = text;
    this.bottomBar = banbe;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
