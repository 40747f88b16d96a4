/*
 * Holds the views of the activity_sign layout for typed access. inflate builds that layout with no
 * parent and hands its root to bind. bind looks up fourteen ids in a fixed order and stops with a
 * NullPointerException naming the first id it cannot find. It wraps the seven day views in
 * DayCellBinding objects through DayCellBinding.bind. The constructor keeps fifteen of its twenty
 * arguments in final fields, and getRoot returns the same RelativeLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.xy.ldzjjs.R;

public final class AdPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ATNativeAdView adView;

  @NonNull
  public final ImageView icon;

  /**
   * One of seven day cells, each a DayCellBinding over the view found at item1 through item7,
   * giving that cell's count, image, status texts and description.
   */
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
   * Arguments are stored by position: touxiang becomes icon, biaoti titleText, text subtitleText,
   * cqbl footerText and daily bottomBar; bj, nativeAd, jlutxt, dailyInfo and slowScanHint are
   * taken but not kept.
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
    this.footerText = cqbl;
    this.bottomBar = daily;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_sign, null, false));
  }

  /** Looks up the stored views of activity_sign; the arguments that are not stored get null. */
  @NonNull
  public static AdPageBinding bind(@NonNull View rootView) {
    // The index of each id here is the index read back in the constructor call below: views[0] is
    // the ad view, views[2] to views[8] the day cells and views[13] the bottom bar. Reordering
    // this array without changing that call shifts every cast.
    int[] ids = {R.id.ad_view, R.id.icon, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5,
        R.id.item6, R.id.item7, R.id.list, R.id.title_text, R.id.subtitle_text, R.id.footer_text, R.id.bottom_bar};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        // The search stops at the first missing id; for example, if item3 is absent, items 4 to 7
        // are never searched and the message carries the resource name of item3.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new AdPageBinding((RelativeLayout) rootView, (ATNativeAdView) views[0], (ImageView) views[1], null,
        DayCellBinding.bind(views[2]), DayCellBinding.bind(views[3]), DayCellBinding.bind(views[4]),
        DayCellBinding.bind(views[5]), DayCellBinding.bind(views[6]), DayCellBinding.bind(views[7]),
        DayCellBinding.bind(views[8]), (RecyclerView) views[9], (TextView) views[10], null,
        (TextView) views[11], (TextView) views[12], (RelativeLayout) views[13], null, null, null);
  }
}
