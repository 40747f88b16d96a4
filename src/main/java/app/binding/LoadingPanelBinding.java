package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for a loading panel; container and mainLayout arguments are not kept.
 */
public final class LoadingPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding, so its views are reached through it.
   */
  @NonNull
  public final NoticeBinding controlBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView imageView;

  public LoadingPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull NoticeBinding controlBinding, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout topLayout, @NonNull RelativeLayout container,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.controlBinding = controlBinding;
    this.progressBar = progressBar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
