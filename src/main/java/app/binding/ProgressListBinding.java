package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.xq.qyad.widget.AutoBlackTextView;

/**
 * Binding for a list screen with a refresh layout, two RecyclerViews and two ProgressBars. Each
 * field is set once in the constructor and never reassigned.
 */
public final class ProgressListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView bottomHint;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final RelativeLayout dialogLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RelativeLayout filterLayout;

    @NonNull
    public final RelativeLayout gridLayout;

    @NonNull
    public final RecyclerView gridView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView msgText;

    @NonNull
    public final TextView noMoreText;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final TextView overlayHint;

    @NonNull
    public final TextView overlayText;

    @NonNull
    public final ProgressBar primaryProgress;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ProgressBar secondaryProgress;

    @NonNull
    public final RelativeLayout sectionLayout;

    @NonNull
    public final TextView sectionText;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final TextView tvDenied;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWeChatTime;

    @NonNull
    public final TextView tvWeChatTime2;

    @NonNull
    public final TextView tvWeChatVersion;

    @NonNull
    public final RelativeLayout noTimesLayout;

    @NonNull
    public final RelativeLayout noWifiLayout;

    @NonNull
    public final AutoBlackTextView titleText;

    /**
     * This takes over fifty positional arguments and stores only some of them; TextViews five, six
     * and eleven to seventeen, among others, are dropped. Because many arguments share a type, a
     * change in order still compiles and silently binds the wrong view.
     */
    public ProgressListBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textView, @NonNull AutoBlackTextView autoBlackTextView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView9, @NonNull RelativeLayout relativeLayout4, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull RelativeLayout relativeLayout5, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull RelativeLayout relativeLayout6, @NonNull TextView textView17, @NonNull RelativeLayout relativeLayout7, @NonNull TextView textView18, @NonNull LinearLayout linearLayout2, @NonNull TextView textView19, @NonNull TextView textView20, @NonNull RecyclerView recyclerView2, @NonNull RelativeLayout relativeLayout8, @NonNull RelativeLayout relativeLayout9, @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView24, @NonNull ProgressBar progressBar, @NonNull TextView textView25, @NonNull TextView textView26, @NonNull TextView textView27, @NonNull ProgressBar progressBar2, @NonNull LinearLayout linearLayout3, @NonNull RelativeLayout relativeLayout10, @NonNull RelativeLayout relativeLayout11, @NonNull TextView textView28, @NonNull TextView textView29) {
        this.rootView = relativeLayout;
        this.arrow = imageView;
        this.backImage = imageView2;
        this.bottomBar = linearLayout;
        // refreshLayout and listView come from separate arguments, so the binding does not check
        // that the RecyclerView sits inside this SwipeRefreshLayout.
        this.refreshLayout = swipeRefreshLayout;
        this.tvTitle = textView;
        this.titleText = autoBlackTextView;
        this.headerText = textView2;
        this.hintText = textView3;
        this.msgText = textView4;
        this.listView = recyclerView;
        this.emptyText = textView7;
        this.noMoreText = textView8;
        this.dialogLayout = relativeLayout3;
        this.dateText = textView9;
        this.filterLayout = relativeLayout4;
        this.buttonText = textView10;
        this.gridLayout = relativeLayout5;
        this.headerLayout = relativeLayout7;
        this.closeText = textView18;
        this.topBar = linearLayout2;
        this.bottomText = textView19;
        this.bottomHint = textView20;
        // gridView is the second RecyclerView argument; listView is the first, so the two must not
        // be passed in swapped order.
        this.gridView = recyclerView2;
        this.overlayLayout = relativeLayout8;
        this.sectionLayout = relativeLayout9;
        this.tvWeChatTime = textView21;
        this.tvWeChatTime2 = textView22;
        this.tvWeChatVersion = textView23;
        this.tvDenied = textView24;
        // primaryProgress and secondaryProgress are told apart only by argument position, the
        // first and second ProgressBar passed in.
        this.primaryProgress = progressBar;
        this.progressText = textView25;
        this.sectionText = textView26;
        this.secondaryProgress = progressBar2;
        this.noTimesLayout = relativeLayout10;
        this.noWifiLayout = relativeLayout11;
        this.overlayText = textView28;
        this.overlayHint = textView29;
    }

    /**
     * Returns the root RelativeLayout passed to the constructor.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
