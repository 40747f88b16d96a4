package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The FrameLayout divider and the dayItem layout are accepted but not stored.
 */
public final class DividerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View bottomLine;

  /**
   * The two View parameters line1 and countLine become topLine and bottomLine.
   */
  public DividerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout daily,
      @NonNull FrameLayout divider, @NonNull TextView text4, @NonNull View line1,
      @NonNull TextView dateText, @NonNull View countLine,
      @NonNull RelativeLayout dayItem) {
    this.rootView = rootView;
    this.container = daily;
    this.titleText = text4;
    this.topLine = line1;
    this.descText = dateText;
    // bottomLine comes from countLine.
    this.bottomLine = countLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
