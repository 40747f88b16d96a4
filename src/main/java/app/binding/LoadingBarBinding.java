/*
 * Inflates a loading-bar layout and keeps its image, progress bar and two inner layouts as fields.
 * inflate looks up each required view by ID in a fixed order. The first view that is absent ends
 * the search and raises an error naming its ID, so inflate returns a binding only when every view
 * is present. getRoot returns the inflated top view.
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
 * View holder for a loading bar; the centerLayout argument is not kept.
 */
public final class LoadingBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  public LoadingBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout bottomLayout,
      @NonNull RelativeLayout container, @NonNull RelativeLayout centerLayout) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and without attaching, so the caller must add the returned root
    // somewhere. The layout's top element must be a RelativeLayout or the cast at the end fails.
    View rootView = inflater.inflate(R.layout.activity_zixun_video_time, null, false);
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.center_layout;
      RelativeLayout centerLayout = (RelativeLayout) rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      return new LoadingBarBinding((RelativeLayout) rootView, imageView, progressBar, bottomLayout, container,
          centerLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // so a layout lacking the progress bar reports that ID by name rather than as a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
