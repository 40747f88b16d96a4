/*
 * Wraps an already built card view tree: the constructor keeps the root, an icon and two text
 * views, and drops the remaining five arguments.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * The field title comes from the argument textView, and subtitle from the argument named title;
   * tubiao becomes icon.
   */
  public CardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tubiao,
      @NonNull TextView text, @NonNull TextView textView, @NonNull ImageView bigimg,
      @NonNull ImageView leftImg, @NonNull RelativeLayout mj2,
      @NonNull RelativeLayout paizhao_parent, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = tubiao;
    this.title = textView;
    this.subtitle = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
