/*
 * Typed holder for a detail screen's views, built only through the constructor. It keeps eleven of
 * fifteen arguments, including a QMUISpanTouchFixTextView for the content, and returns the
 * RelativeLayout root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.xq.qyad.widget.AutoTextView;

public final class DetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final QMUISpanTouchFixTextView content;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView hintText;

  /**
   * A FrameLayout taken from the activity_main argument, not from the NestedScrollView passed as
   * mj3.
   */
  @NonNull
  public final FrameLayout scrollContainer;

  @NonNull
  public final TextView footer;

  @NonNull
  public final RelativeLayout footerBar;

  /**
   * Mapping is by position: fengexian becomes divider, biaoti title, neirong content, text2
   * subtitle, menu bottomBar, mj1 actionText, mj2 hintText, activity_main scrollContainer, biaoti1
   * footer and temItem footerBar; text1, mj3, xiongzi and yongzi are dropped.
   */
  public DetailBinding(@NonNull RelativeLayout rootView, @NonNull View fengexian,
      @NonNull TextView biaoti, @NonNull QMUISpanTouchFixTextView neirong, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull RelativeLayout menu, @NonNull TextView mj1,
      @NonNull TextView mj2, @NonNull NestedScrollView mj3, @NonNull FrameLayout activity_main,
      @NonNull TextView biaoti1, @NonNull AutoTextView xiongzi, @NonNull TextView yongzi,
      @NonNull RelativeLayout temItem) {
    this.rootView = rootView;
    this.divider = fengexian;
    this.title = biaoti;
    this.content = neirong;
    this.subtitle = text2;
    this.bottomBar = menu;
    this.actionText = mj1;
    this.hintText = mj2;
    this.scrollContainer = activity_main;
    this.footer = biaoti1;
    this.footerBar = temItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
