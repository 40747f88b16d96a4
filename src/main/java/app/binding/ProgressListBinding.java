/*
 * Holds typed references to the views of a RelativeLayout-rooted screen with a SwipeRefreshLayout,
 * two RecyclerViews and two ProgressBars. It has only a constructor, which copies its arguments
 * into final fields by position. Many fields are aliases of one argument and many arguments are
 * not kept at all, so the fields are more names than there are distinct views. getRoot returns the
 * root for the ViewBinding contract.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.xq.qyad.widget.AutoBlackTextView;

public final class ProgressListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * arrow and backImage both point at the first ImageView argument, so changing one's image or
     * visibility shows through the other.
     */
    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView bottomHint;

    @NonNull
    public final TextView bottomText;

    /**
     * bottomBar and topBar are both the second LinearLayout argument; the first LinearLayout goes
     * to panel and the third is dropped.
     */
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

    /**
     * hintText is the same view as noMoreText, the eighth TextView.
     */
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

    /**
     * tvDenied is the same TextView as rightSubtitle, so text set through either name replaces the
     * other's.
     */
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

    /**
     * noTimesLayout shares its view with rightPanel, so hiding one hides the other.
     */
    @NonNull
    public final RelativeLayout noTimesLayout;

    /**
     * noWifiLayout shares its view with overlayLayout, the eleventh RelativeLayout argument.
     */
    @NonNull
    public final RelativeLayout noWifiLayout;

    /**
     * titleText and blackText are the same AutoBlackTextView.
     */
    @NonNull
    public final AutoBlackTextView titleText;

    /**
     * container is the same object as rootView, the first argument.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView menuImage;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final AutoBlackTextView blackText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final RelativeLayout sortLayout;

    @NonNull
    public final TextView sortText;

    @NonNull
    public final TextView leftTitle;

    @NonNull
    public final TextView leftSubtitle;

    @NonNull
    public final TextView rightTitle;

    @NonNull
    public final TextView rightSubtitle;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TextView progressHint;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rightPanel;

    /**
     * Further pairs share one argument: timeText and msgText (fourth TextView), filterLayout and
     * gridLayout (fifth RelativeLayout), buttonText and sectionText (tenth TextView), sortText and
     * closeText (eighteenth), leftTitle with tvWeChatTime, leftSubtitle with tvWeChatTime2,
     * rightTitle with tvWeChatVersion, actionButton with progressHint (twenty-sixth), and
     * progressBar with secondaryProgress (second ProgressBar).
     */
    public ProgressListBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textView, @NonNull AutoBlackTextView autoBlackTextView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView9, @NonNull RelativeLayout relativeLayout4, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull RelativeLayout relativeLayout5, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull RelativeLayout relativeLayout6, @NonNull TextView textView17, @NonNull RelativeLayout relativeLayout7, @NonNull TextView textView18, @NonNull LinearLayout linearLayout2, @NonNull TextView textView19, @NonNull TextView textView20, @NonNull RecyclerView recyclerView2, @NonNull RelativeLayout relativeLayout8, @NonNull RelativeLayout relativeLayout9, @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView24, @NonNull ProgressBar progressBar, @NonNull TextView textView25, @NonNull TextView textView26, @NonNull TextView textView27, @NonNull ProgressBar progressBar2, @NonNull LinearLayout linearLayout3, @NonNull RelativeLayout relativeLayout10, @NonNull RelativeLayout relativeLayout11, @NonNull TextView textView28, @NonNull TextView textView29) {
        // Some arguments are accepted but not stored, among them the second, sixth and eighth
        // RelativeLayouts, the fifth, sixth and eleventh to seventeenth TextViews, the
        // twenty-seventh TextView and the third LinearLayout.
        this.rootView = relativeLayout;
        this.arrow = imageView;
        this.backImage = imageView;
        this.menuImage = imageView2;
        this.panel = linearLayout;
        this.container = relativeLayout;
        this.bottomBar = linearLayout2;
        this.refreshLayout = swipeRefreshLayout;
        this.tvTitle = textView;
        this.titleText = autoBlackTextView;
        this.blackText = autoBlackTextView;
        this.headerText = textView9;
        this.subtitleText = textView2;
        this.timeText = textView4;
        this.hintText = textView8;
        this.msgText = textView4;
        // listView is the first RecyclerView and gridView the second, so swapping them in a call
        // swaps which list each name drives.
        this.listView = recyclerView;
        this.emptyText = textView7;
        this.noMoreText = textView8;
        this.dialogLayout = relativeLayout9;
        this.dateText = textView3;
        this.filterLayout = relativeLayout5;
        this.buttonText = textView10;
        this.gridLayout = relativeLayout5;
        this.headerLayout = relativeLayout3;
        this.sortLayout = relativeLayout7;
        this.sortText = textView18;
        this.closeText = textView18;
        this.topBar = linearLayout2;
        this.bottomText = textView19;
        this.bottomHint = textView20;
        this.gridView = recyclerView2;
        this.overlayLayout = relativeLayout11;
        this.sectionLayout = relativeLayout4;
        this.leftTitle = textView21;
        this.leftSubtitle = textView22;
        this.rightTitle = textView23;
        this.rightSubtitle = textView24;
        this.tvWeChatTime = textView21;
        this.tvWeChatTime2 = textView22;
        this.tvWeChatVersion = textView23;
        this.tvDenied = textView24;
        this.primaryProgress = progressBar;
        this.progressText = textView25;
        this.sectionText = textView10;
        this.actionButton = textView26;
        this.progressHint = textView26;
        this.progressBar = progressBar2;
        this.rightPanel = relativeLayout10;
        this.secondaryProgress = progressBar2;
        this.noTimesLayout = relativeLayout10;
        this.noWifiLayout = relativeLayout11;
        this.overlayText = textView28;
        this.overlayHint = textView29;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
