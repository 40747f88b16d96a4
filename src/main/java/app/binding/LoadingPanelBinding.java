/*
 * Inflates a loading-panel layout and exposes its image, progress bar, two layouts and a nested
 * NoticeBinding for an included section. inflate checks six IDs in order and stops at the first
 * one missing, throwing an error with that ID's name. When all six are found, it hands every view
 * to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xy.ldzjjs.R;

/**
 * View holder for a loading panel; the mainLayout argument is not kept.
 */
public final class LoadingPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Result of NoticeBinding.bind applied to the view found under the control_binding ID, not to
   * the root.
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
    this.container = container;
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

  @NonNull
  public static LoadingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and without attaching, so the caller places the root. The layout's
    // top element must be a RelativeLayout for the cast at the end.
    View rootView = inflater.inflate(R.layout.activity_zixun_video_count, null, false);
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.control_binding;
      View controlBindingView = rootView.findViewById(id);
      if (controlBindingView == null) {
        break missingId;
      }
      // bind runs as soon as this view is found, before the remaining IDs are checked. If a later
      // view is missing, this result is dropped and the exception still follows.
      NoticeBinding controlBinding = NoticeBinding.bind(controlBindingView);

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = (RelativeLayout) rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      return new LoadingPanelBinding((RelativeLayout) rootView, imageView, controlBinding, progressBar, topLayout,
          container, mainLayout);
    }
    // Reached only by a break, at which point id still holds the missing view's ID, e.g. the
    // main_layout ID when that is the only view absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
