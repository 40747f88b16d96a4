/*
 * Holds a list page's views built through the constructor: a header, titles, icons, a row of seven
 * DayItemBinding cells, text views, a ProgressBar and a RecyclerView. The constructor keeps
 * twenty-two of its twenty-eight arguments, and getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The LinearLayout passed as the argument named loading; the field loading below is a different
   * view, the ProgressBar passed as tip.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * item1 to item7 take mon through sun in order, so item1 is the cell passed as mon and item7 the
   * one passed as sun.
   */
  @NonNull
  public final DayItemBinding item1;

  @NonNull
  public final DayItemBinding item2;

  @NonNull
  public final DayItemBinding item3;

  @NonNull
  public final DayItemBinding item4;

  @NonNull
  public final DayItemBinding item5;

  @NonNull
  public final DayItemBinding item6;

  @NonNull
  public final DayItemBinding item7;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  /**
   * Dropped arguments are text2, loweredDate, text3, one, date and seven. Other renames: mj1 to
   * icon, daily to contentLayout, loweredName to titleText, biaoti to subtitleText, card to
   * leftIcon, bottomAction to footerLayout, okText to hintText, text4 to moreText, signedList to
   * list and text1 to emptyText.
   */
  public ListPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mj1,
      @NonNull LinearLayout loading, @NonNull RelativeLayout daily, @NonNull TextView loweredName,
      @NonNull TextView biaoti, @NonNull ImageView card, @NonNull TextView text2,
      @NonNull ImageView rightIcon, @NonNull RelativeLayout bottomAction, @NonNull DayItemBinding mon,
      @NonNull DayItemBinding tue, @NonNull DayItemBinding wed, @NonNull DayItemBinding thu,
      @NonNull DayItemBinding fri, @NonNull DayItemBinding sat, @NonNull DayItemBinding sun,
      @NonNull TextView countText, @NonNull TextView loweredDate, @NonNull ProgressBar tip,
      @NonNull TextView okText, @NonNull TextView text4, @NonNull RecyclerView signedList,
      @NonNull TextView text3, @NonNull TextView text1, @NonNull RelativeLayout one,
      @NonNull RelativeLayout date, @NonNull RelativeLayout seven) {
    this.rootView = rootView;
    this.icon = mj1;
    this.headerLayout = loading;
    this.contentLayout = daily;
    this.titleText = loweredName;
    this.subtitleText = biaoti;
    this.leftIcon = card;
    this.rightIcon = rightIcon;
    this.footerLayout = bottomAction;
    this.item1 = mon;
    this.item2 = tue;
    this.item3 = wed;
    this.item4 = thu;
    this.item5 = fri;
    this.item6 = sat;
    this.item7 = sun;
    this.countText = countText;
    this.loading = tip;
    this.hintText = okText;
    this.moreText = text4;
    this.list = signedList;
    this.emptyText = text1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
