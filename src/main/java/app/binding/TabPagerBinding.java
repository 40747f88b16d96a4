/*
 * Holds a tab page's views: an icon, a nested NoticeBinding header, a badge image, a RecyclerView,
 * a container, a MinSpacingTabLayout and a NoScrollViewPager. The constructor keeps these with the
 * root and drops top and enterOrder.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xq.qyad.widget.MinSpacingTabLayout;
import com.xq.qyad.widget.NoScrollViewPager;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * A whole NoticeBinding, so its two text views are reached through header.notice and
   * header.noticeDes.
   */
  @NonNull
  public final NoticeBinding header;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MinSpacingTabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * btnBack becomes icon, groupItem header, bg badge, btnInvite list and right container.
   */
  public TabPagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull NoticeBinding groupItem, @NonNull ImageView bg, @NonNull RecyclerView btnInvite,
      @NonNull RelativeLayout right, @NonNull MinSpacingTabLayout tabLayout,
      @NonNull RelativeLayout top, @NonNull RelativeLayout enterOrder,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.icon = btnBack;
    this.header = groupItem;
    this.badge = bg;
    this.list = btnInvite;
    this.container = right;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
