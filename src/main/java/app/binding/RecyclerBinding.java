/*
 * Keeps a RelativeLayout root, a header RelativeLayout, a LinearLayout panel, a RecyclerView and a
 * text view from the constructor's arguments; ck and linearView are accepted but not stored.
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

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  /**
   * banner becomes header, container panel, recyclerView list and outline emptyText.
   */
  public RecyclerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout banner,
      @NonNull LinearLayout container, @NonNull ImageView ck, @NonNull RecyclerView recyclerView,
      @NonNull TextView outline, @NonNull RelativeLayout linearView) {
    this.rootView = rootView;
    this.header = banner;
    this.panel = container;
    this.list = recyclerView;
    this.emptyText = outline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
