/*
 * Keeps the views of a screen topped by a KanzhuanTopView. The constructor stores the root, an
 * icon, a container, the top view, a ProgressBar and a title, and drops heji.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xq.qyad.ui.kanzhuan.KanzhuanTopView;

public final class KanzhuanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final KanzhuanTopView topView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  /**
   * tubiao becomes icon, ttadr progressBar and biaoti title; container and top keep their meaning
   * as container and topView.
   */
  public KanzhuanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tubiao,
      @NonNull RelativeLayout container, @NonNull KanzhuanTopView top, @NonNull ProgressBar ttadr,
      @NonNull TextView biaoti, @NonNull RelativeLayout heji) {
    this.rootView = rootView;
    this.icon = tubiao;
    this.container = container;
    this.topView = top;
    this.progressBar = ttadr;
    this.title = biaoti;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
