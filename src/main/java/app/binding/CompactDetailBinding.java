/*
 * Holds direct references to the views of one detail layout so callers reach them through fields
 * instead of repeated lookups, and getRoot hands back the top RelativeLayout. Nothing is looked up
 * here; the caller passes in views it has already found, and the constructor keeps seven of its
 * eleven arguments.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CompactDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final RecyclerView tagsLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Arguments arrive in a different order from the fields, e.g. imageView second and actionButton
   * seventh. topBar, quizLayout, quizTitle and container are accepted but not stored, so no field
   * exposes them.
   */
  public CompactDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView subtitle, @NonNull TextView submitButton,
      @NonNull LinearLayout topLayout, @NonNull RecyclerView tagsLayout,
      @NonNull TextView actionButton, @NonNull RelativeLayout topBar,
      @NonNull RelativeLayout quizLayout, @NonNull TextView quizTitle,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.submitButton = submitButton;
    this.tagsLayout = tagsLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
