package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for a loading bar; container and centerLayout arguments are not kept.
 */
public final class LoadingBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Argument order differs from field order; callers must pass views in this order.
   */
  public LoadingBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout bottomLayout,
      @NonNull RelativeLayout container, @NonNull RelativeLayout centerLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
