/*
 * Collects the views of a screen rooted in a RelativeLayout that combines a SwipeRefreshLayout and
 * a RecyclerView with three groups of seven nested bindings: DayStatusBinding, DayCellBinding and
 * DayItemBinding. Only a constructor fills it, copying arguments into final fields by position,
 * and getRoot returns the root for the ViewBinding contract. The nested bindings are stored as
 * given, so their views are reached through them, for example dayThree.statusText.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.xq.qyad.widget.AutoBlackTextView;

public final class SwipeListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AutoBlackTextView autoBlackText;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView countText;

    /**
     * dayCellOne to dayCellSeven take the twenty-eighth to thirty-fourth arguments in order, so
     * argument order alone sets which slot each nested binding fills.
     */
    @NonNull
    public final DayCellBinding dayCellOne;

    @NonNull
    public final DayCellBinding dayCellTwo;

    @NonNull
    public final DayCellBinding dayCellThree;

    @NonNull
    public final DayCellBinding dayCellFour;

    @NonNull
    public final DayCellBinding dayCellFive;

    @NonNull
    public final DayCellBinding dayCellSix;

    @NonNull
    public final DayCellBinding dayCellSeven;

    /**
     * dayItemOne to dayItemSeven come from the forty-first to forty-seventh arguments, in the same
     * order.
     */
    @NonNull
    public final DayItemBinding dayItemOne;

    @NonNull
    public final DayItemBinding dayItemTwo;

    @NonNull
    public final DayItemBinding dayItemThree;

    @NonNull
    public final DayItemBinding dayItemFour;

    @NonNull
    public final DayItemBinding dayItemFive;

    @NonNull
    public final DayItemBinding dayItemSix;

    @NonNull
    public final DayItemBinding dayItemSeven;

    /**
     * dayOne to daySeven are the ninth to fifteenth arguments. Each exposes its own dayText,
     * iconTv and statusText, so a single day is updated through these fields, for example
     * dayFour.iconTv.
     */
    @NonNull
    public final DayStatusBinding dayOne;

    @NonNull
    public final DayStatusBinding dayTwo;

    @NonNull
    public final DayStatusBinding dayThree;

    @NonNull
    public final DayStatusBinding dayFour;

    @NonNull
    public final DayStatusBinding dayFive;

    @NonNull
    public final DayStatusBinding daySix;

    @NonNull
    public final DayStatusBinding daySeven;

    /**
     * divider is typed as a plain View, so any view class fits.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout listArea;

    @NonNull
    public final RecyclerView listView;

    /**
     * refreshLayout is the only SwipeRefreshLayout argument, and listView is the only RecyclerView
     * argument.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rowLayout;

    @NonNull
    public final TextView subText;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView topText;

    @NonNull
    public final TextView topTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final RelativeLayout weekLayout;

    @NonNull
    public final RelativeLayout weekRow;

    /**
     * Many arguments are accepted but never stored, among them the first three TextViews, the
     * fourth and eleventh RelativeLayouts, all three LinearLayouts, the third and fourth
     * ImageViews and the twenty-first to twenty-fourth TextViews. Only the root, the twenty-one
     * nested bindings and the fields assigned below keep references.
     */
    public SwipeListBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView imageView, @NonNull View view, @NonNull RelativeLayout relativeLayout2, @NonNull DayStatusBinding dayStatusBinding, @NonNull DayStatusBinding dayStatusBinding2, @NonNull DayStatusBinding dayStatusBinding3, @NonNull DayStatusBinding dayStatusBinding4, @NonNull DayStatusBinding dayStatusBinding5, @NonNull DayStatusBinding dayStatusBinding6, @NonNull DayStatusBinding dayStatusBinding7, @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull RelativeLayout relativeLayout4, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull RelativeLayout relativeLayout5, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout6, @NonNull TextView textView11, @NonNull DayCellBinding dayCellBinding, @NonNull DayCellBinding dayCellBinding2, @NonNull DayCellBinding dayCellBinding3, @NonNull DayCellBinding dayCellBinding4, @NonNull DayCellBinding dayCellBinding5, @NonNull DayCellBinding dayCellBinding6, @NonNull DayCellBinding dayCellBinding7, @NonNull TextView textView12, @NonNull RelativeLayout relativeLayout7, @NonNull TextView textView13, @NonNull ImageView imageView2, @NonNull TextView textView14, @NonNull RelativeLayout relativeLayout8, @NonNull DayItemBinding dayItemBinding, @NonNull DayItemBinding dayItemBinding2, @NonNull DayItemBinding dayItemBinding3, @NonNull DayItemBinding dayItemBinding4, @NonNull DayItemBinding dayItemBinding5, @NonNull DayItemBinding dayItemBinding6, @NonNull DayItemBinding dayItemBinding7, @NonNull TextView textView15, @NonNull RelativeLayout relativeLayout9, @NonNull TextView textView16, @NonNull TextView textView17, @NonNull LinearLayout linearLayout2, @NonNull TextView textView18, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textView19, @NonNull TextView textView20, @NonNull RelativeLayout relativeLayout10, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView21, @NonNull TextView textView22, @NonNull RelativeLayout relativeLayout11, @NonNull TextView textView23, @NonNull AutoBlackTextView autoBlackTextView, @NonNull TextView textView24, @NonNull RelativeLayout relativeLayout12, @NonNull TextView textView25, @NonNull TextView textView26, @NonNull LinearLayout linearLayout3) {
        this.rootView = relativeLayout;
        // footerText is the fourth TextView, while footerLayout is the ninth RelativeLayout. Field
        // order and parameter order differ, so match arguments by position, not by name.
        this.footerText = textView4;
        this.iconImage = imageView;
        this.divider = view;
        this.headerLayout = relativeLayout2;
        this.dayOne = dayStatusBinding;
        this.dayTwo = dayStatusBinding2;
        this.dayThree = dayStatusBinding3;
        this.dayFour = dayStatusBinding4;
        this.dayFive = dayStatusBinding5;
        this.daySix = dayStatusBinding6;
        this.daySeven = dayStatusBinding7;
        this.weekLayout = relativeLayout3;
        // countText and emptyText take the fifth and eighth TextViews, skipping the sixth and
        // seventh.
        this.countText = textView5;
        this.emptyText = textView8;
        this.weekRow = relativeLayout5;
        this.tvStatus = textView9;
        this.rowLayout = relativeLayout6;
        this.tvContent = textView11;
        this.dayItemOne = dayItemBinding;
        this.dayItemTwo = dayItemBinding2;
        this.dayItemThree = dayItemBinding3;
        this.dayItemFour = dayItemBinding4;
        this.dayItemFive = dayItemBinding5;
        this.dayItemSix = dayItemBinding6;
        this.dayItemSeven = dayItemBinding7;
        this.listArea = relativeLayout7;
        // titleText is the thirteenth TextView and titleImage the second ImageView; the first
        // ImageView becomes iconImage.
        this.titleText = textView13;
        this.titleImage = imageView2;
        this.bottomLayout = relativeLayout8;
        this.dayCellOne = dayCellBinding;
        this.dayCellTwo = dayCellBinding2;
        this.dayCellThree = dayCellBinding3;
        this.dayCellFour = dayCellBinding4;
        this.dayCellFive = dayCellBinding5;
        this.dayCellSix = dayCellBinding6;
        this.dayCellSeven = dayCellBinding7;
        this.footerLayout = relativeLayout9;
        this.topTitle = textView16;
        // headerText takes the eighteenth TextView, while headerLayout is the second
        // RelativeLayout.
        this.headerText = textView18;
        this.listView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        // bottomText and subText are the nineteenth and twentieth TextViews, passed right after
        // the SwipeRefreshLayout argument.
        this.bottomText = textView19;
        this.subText = textView20;
        this.contentLayout = relativeLayout10;
        this.autoBlackText = autoBlackTextView;
        // topLayout is the twelfth RelativeLayout and topText the twenty-fifth TextView; the
        // twenty-sixth TextView after them is dropped.
        this.topLayout = relativeLayout12;
        this.topText = textView25;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
