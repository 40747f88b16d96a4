package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * Holds seven nested DayCellBinding rows, day1 to day7 mapped to item1 to item7.
 */
public final class AdPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ATNativeAdView adView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final DayCellBinding item1;

  @NonNull
  public final DayCellBinding item2;

  @NonNull
  public final DayCellBinding item3;

  @NonNull
  public final DayCellBinding item4;

  @NonNull
  public final DayCellBinding item5;

  @NonNull
  public final DayCellBinding item6;

  @NonNull
  public final DayCellBinding item7;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout bottomBar;

  /**
   * bj, nativeAd, jlutxt, dailyInfo and slowScanHint are accepted but not stored.
   */
  public AdPageBinding(@NonNull RelativeLayout rootView, @NonNull ATNativeAdView adAppFlow2,
      @NonNull ImageView touxiang, @NonNull View bj, @NonNull DayCellBinding day1,
      @NonNull DayCellBinding day2, @NonNull DayCellBinding day3, @NonNull DayCellBinding day4,
      @NonNull DayCellBinding day5, @NonNull DayCellBinding day6, @NonNull DayCellBinding day7,
      @NonNull RecyclerView list, @NonNull TextView biaoti, @NonNull NativeAdItemBinding nativeAd,
      @NonNull TextView text, @NonNull TextView cqbl, @NonNull RelativeLayout daily,
      @NonNull TextView jlutxt, @NonNull RelativeLayout dailyInfo,
      @NonNull View slowScanHint) {
    this.rootView = rootView;
    this.adView = adAppFlow2;
    this.icon = touxiang;
    // The index of each item field matches the number in its day parameter.
    this.item1 = day1;
    this.item2 = day2;
    this.item3 = day3;
    this.item4 = day4;
    this.item5 = day5;
    this.item6 = day6;
    this.item7 = day7;
    this.list = list;
    this.titleText = biaoti;
    this.subtitleText = text;
    // footerText comes from cqbl and bottomBar from daily.
    this.footerText = cqbl;
    this.bottomBar = daily;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
