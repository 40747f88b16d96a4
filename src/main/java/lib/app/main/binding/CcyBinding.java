package lib.app.main.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.xy.ldzjjs.R;

/**
 * Binding of activity_ccy, the idiom game: the idiom with its eight answer characters, the result
 * panels and the two native ad containers.
 */
public final class CcyBinding implements ViewBinding {
    /**
     * Every field is looked up once, in the constructor. A missing id fails the binding instead of
     * leaving a null field.
     */
    @NonNull public final RelativeLayout rootView;
    @NonNull public final TextView actionThreeButton;
    @NonNull public final ATNativeAdView adContainer;
    @NonNull public final ATNativeAdView adContainerEx;
    @NonNull public final TextView ask1;
    @NonNull public final TextView ask2;
    @NonNull public final TextView ask3;
    @NonNull public final TextView ask4;
    @NonNull public final TextView ask5;
    @NonNull public final TextView ask6;
    @NonNull public final TextView ask7;
    @NonNull public final TextView ask8;
    @NonNull public final RelativeLayout bannerLayout;
    @NonNull public final TextView cyText;
    @NonNull public final TextView dtCountText;
    @NonNull public final RelativeLayout errorContentLayout;
    @NonNull public final RelativeLayout errorLayout;
    @NonNull public final TextView explanationText;
    @NonNull public final TextView finishButton;
    @NonNull public final TextView hideBannerButton;
    @NonNull public final TextView hideSkipButton;
    @NonNull public final TextView nextButton;
    @NonNull public final ImageView nextIcon;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView refreshButton;
    @NonNull public final TextView reloadButton;
    @NonNull public final TextView showBannerButton;
    @NonNull public final TextView showSkipButton;
    @NonNull public final TextView sourceText;
    @NonNull public final TextView startButton;
    @NonNull public final RelativeLayout successLayout;
    @NonNull public final TextView successTitle;

    /**
     * Assumes the root of activity_ccy is a RelativeLayout; any other root throws on this cast.
     */
    private CcyBinding(@NonNull View view) {
        rootView = (RelativeLayout) view;
        // need's type comes from the field. A view of another class throws ClassCastException at
        // this assignment.
        actionThreeButton = need(view, R.id.action_three_button);
        adContainer = need(view, R.id.ad_container);
        adContainerEx = need(view, R.id.ad_container_ex);
        ask1 = need(view, R.id.ask1);
        ask2 = need(view, R.id.ask2);
        ask3 = need(view, R.id.ask3);
        ask4 = need(view, R.id.ask4);
        ask5 = need(view, R.id.ask5);
        ask6 = need(view, R.id.ask6);
        ask7 = need(view, R.id.ask7);
        ask8 = need(view, R.id.ask8);
        bannerLayout = need(view, R.id.banner_layout);
        cyText = need(view, R.id.cy_text);
        dtCountText = need(view, R.id.dt_count_text);
        errorContentLayout = need(view, R.id.error_content_layout);
        errorLayout = need(view, R.id.error_layout);
        explanationText = need(view, R.id.explanation_text);
        finishButton = need(view, R.id.finish_button);
        hideBannerButton = need(view, R.id.hide_banner_button);
        hideSkipButton = need(view, R.id.hide_skip_button);
        nextButton = need(view, R.id.next_button);
        nextIcon = need(view, R.id.next_icon);
        recyclerView = need(view, R.id.recycler_view);
        refreshButton = need(view, R.id.refresh_button);
        reloadButton = need(view, R.id.reload_button);
        showBannerButton = need(view, R.id.show_banner_button);
        showSkipButton = need(view, R.id.show_skip_button);
        sourceText = need(view, R.id.source_text);
        startButton = need(view, R.id.start_button);
        successLayout = need(view, R.id.success_layout);
        successTitle = need(view, R.id.success_title);
    }

    @NonNull
    public static CcyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller attaches the root itself.
        return new CcyBinding(inflater.inflate(R.layout.activity_ccy, null, false));
    }

    /** The view of that id; a missing one ends in an exception naming the id. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T need(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message holds the full resource name, as package:id/name, which points at the
            // layout lacking that view.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
