/*
 * Keeps typed references to the views of a detail panel for direct field access, and getRoot
 * returns the RelativeLayout passed as rootView. Nothing here looks views up, so whoever builds it
 * must already hold every view.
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

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final TextView contentText1;

  @NonNull
  public final TextView contentText2;

  @NonNull
  public final LinearLayout flowLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Seven of the eleven arguments are kept; headerLayout, footerLayout, headerTitle and container
   * are not stored. contentText1 and contentText2 are adjacent TextViews, so passing them swapped
   * still compiles and crosses the two fields.
   */
  public DetailPanelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView contentText1, @NonNull TextView contentText2,
      @NonNull LinearLayout flowLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView actionLabel, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout footerLayout, @NonNull TextView headerTitle,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentText1 = contentText1;
    this.contentText2 = contentText2;
    this.flowLayout = flowLayout;
    this.recyclerView = recyclerView;
    this.actionLabel = actionLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
