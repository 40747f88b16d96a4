/*
 * Gives code one object with typed references to the views of a large page, covering its banner,
 * action, info, footer, promo, list and tab areas, so each view is reached as a final field.
 * getRoot returns the RelativeLayout given as rootView. No lookup happens in this class: the
 * caller supplies all 64 views, already found, to the constructor, and the fields stay fixed for
 * the object's life. tabLayout and viewPager use custom widget classes imported from a separate
 * widget package rather than platform classes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xq.qyad.widget.MinSpacingTabLayout;
import com.xq.qyad.widget.NoScrollViewPager;

public final class FullPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actionSubtitle;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final TextView bannerSubtitle;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView infoArrow;

  @NonNull
  public final ImageView infoBadge;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView extraSubtitle;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RelativeLayout extraLayout;

  @NonNull
  public final TextView extraTitle1;

  @NonNull
  public final TextView extraTitle2;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView extraSubtitle2;

  @NonNull
  public final TextView promoSubtitle;

  @NonNull
  public final TextView promoTag;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageView listIcon;

  @NonNull
  public final ImageView promoImage;

  @NonNull
  public final TextView promoTitle;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView ratingText;

  /**
   * The page's only RecyclerView. Its adapter and layout manager are not set in this class, so the
   * caller must set them.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final ImageView viewPagerIcon;

  /**
   * The field type is the imported tab widget class, so the view passed here must be that class or
   * a subclass. A plain platform tab layout will not compile.
   */
  @NonNull
  public final MinSpacingTabLayout tabLayout;

  @NonNull
  public final RelativeLayout promoLayout;

  @NonNull
  public final TextView tabSubtitle;

  @NonNull
  public final TextView tabTitle;

  /**
   * Typed as the imported pager widget class, so a standard pager cannot be passed here.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final ImageView watchImage;

  @NonNull
  public final ImageView extraIcon;

  @NonNull
  public final RelativeLayout tabsLayout;

  @NonNull
  public final ImageView bottomImage;

  /**
   * Declared near the end, although it is the 39th constructor argument, between itemLayout and
   * ratingText. Field order does not follow argument order, so keep to the parameter list when
   * calling.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Passed as the 59th argument, directly after viewPager, but assigned last in the constructor.
   */
  @NonNull
  public final ImageView pagerIcon;

  /**
   * The argument list must match this exact order. backImage, bgImage, the more, tip and tab
   * hint views, tabContainer, tabLabel and footerText are required here but discarded, so
   * reading them needs a new field.
   */
  public FullPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView actionSubtitle, @NonNull TextView actionTitle, @NonNull TextView bannerSubtitle,
      @NonNull ImageView actionIcon, @NonNull TextView bannerTitle, @NonNull ImageView bgImage,
      @NonNull ImageView bannerImage, @NonNull RelativeLayout actionLayout, @NonNull ImageView bottomIcon,
      @NonNull ImageView footerIcon, @NonNull TextView countText,
      @NonNull ImageView infoArrow, @NonNull ImageView infoBadge,
      @NonNull RelativeLayout bannerLayout, @NonNull TextView extraSubtitle,
      @NonNull TextView footerSubtitle, @NonNull ImageView infoIcon,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView footerTitle,
      @NonNull TextView infoText, @NonNull ImageView arrowImage,
      @NonNull RelativeLayout extraLayout, @NonNull TextView extraTitle1,
      @NonNull TextView extraTitle2, @NonNull ImageView flagImage,
      @NonNull RelativeLayout footerLayout, @NonNull TextView extraSubtitle2,
      @NonNull TextView promoSubtitle, @NonNull TextView promoTag,
      @NonNull ImageView starImage, @NonNull RelativeLayout infoLayout,
      @NonNull ImageView thumbImage, @NonNull ImageView listIcon,
      @NonNull ImageView promoImage, @NonNull TextView promoTitle,
      @NonNull RelativeLayout itemLayout, @NonNull TextView titleText,
      @NonNull TextView ratingText, @NonNull RecyclerView listView,
      @NonNull RelativeLayout listContainer, @NonNull ImageView viewPagerIcon,
      @NonNull ImageView moreIcon, @NonNull TextView moreText,
      @NonNull ImageView tipIcon, @NonNull ImageView tipImage,
      @NonNull TextView tipText, @NonNull TextView tipTitle,
      @NonNull RelativeLayout tipLayout, @NonNull TextView tabHint,
      @NonNull MinSpacingTabLayout tabLayout, @NonNull RelativeLayout promoLayout,
      @NonNull TextView tabSubtitle, @NonNull RelativeLayout tabContainer,
      @NonNull TextView tabTitle, @NonNull TextView tabLabel,
      @NonNull NoScrollViewPager viewPager, @NonNull ImageView pagerIcon,
      @NonNull ImageView watchImage, @NonNull ImageView extraIcon,
      @NonNull RelativeLayout tabsLayout, @NonNull ImageView bottomImage,
      @NonNull TextView footerText) {
    // 51 of the 64 arguments are copied into fields, one assignment each, with no checks. The
    // androidx @NonNull marks are annotations only and do not reject null at run time. Many
    // neighbouring arguments share a type, such as promoSubtitle and promoTag (30th and 31st, both
    // TextView). Passing such a pair in the wrong order compiles and leaves each field pointing at
    // the other's view.
    this.rootView = rootView;
    this.actionSubtitle = actionSubtitle;
    this.actionTitle = actionTitle;
    this.bannerSubtitle = bannerSubtitle;
    this.actionIcon = actionIcon;
    this.bannerTitle = bannerTitle;
    this.bannerImage = bannerImage;
    this.actionLayout = actionLayout;
    this.bottomIcon = bottomIcon;
    this.footerIcon = footerIcon;
    this.countText = countText;
    this.infoArrow = infoArrow;
    this.infoBadge = infoBadge;
    this.bannerLayout = bannerLayout;
    this.extraSubtitle = extraSubtitle;
    this.footerSubtitle = footerSubtitle;
    this.infoIcon = infoIcon;
    this.bottomLayout = bottomLayout;
    this.footerTitle = footerTitle;
    this.infoText = infoText;
    this.arrowImage = arrowImage;
    this.extraLayout = extraLayout;
    this.extraTitle1 = extraTitle1;
    this.extraTitle2 = extraTitle2;
    this.flagImage = flagImage;
    this.footerLayout = footerLayout;
    this.extraSubtitle2 = extraSubtitle2;
    this.promoSubtitle = promoSubtitle;
    this.promoTag = promoTag;
    this.starImage = starImage;
    this.infoLayout = infoLayout;
    this.thumbImage = thumbImage;
    this.listIcon = listIcon;
    this.promoImage = promoImage;
    this.promoTitle = promoTitle;
    this.itemLayout = itemLayout;
    this.ratingText = ratingText;
    this.listView = listView;
    this.listContainer = listContainer;
    this.viewPagerIcon = viewPagerIcon;
    this.tabLayout = tabLayout;
    this.promoLayout = promoLayout;
    this.tabSubtitle = tabSubtitle;
    this.tabTitle = tabTitle;
    this.viewPager = viewPager;
    this.watchImage = watchImage;
    this.extraIcon = extraIcon;
    this.tabsLayout = tabsLayout;
    this.bottomImage = bottomImage;
    this.titleText = titleText;
    this.pagerIcon = pagerIcon;
  }

  /**
   * Returns the same rootView object the constructor received. Callers use it to place the whole
   * page, e.g. as an activity's content.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
