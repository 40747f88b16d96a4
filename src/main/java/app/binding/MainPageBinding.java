/*
 * Inflates the main page layout and binds its icon, image, list, content layout, tab layout and
 * view pager into final fields. inflate checks eight IDs in a fixed order, stops at the first
 * missing one and throws an error with its resource name; it builds the binding only when all are
 * found. innerRoot and outerRoot are part of that check but the constructor does not store them,
 * so the layout must contain them even though no field exposes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xq.qyad.widget.MinSpacingTabLayout;
import com.xq.qyad.widget.NoScrollViewPager;
import com.xy.ldzjjs.R;

public final class MainPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MinSpacingTabLayout tabLayout;

    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * Argument order differs from field order: imageView comes third, list fourth, and viewPager
     * last, after innerRoot and outerRoot. icon and imageView are adjacent ImageViews, so swapping
     * them still compiles.
     */
    public MainPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
                            @NonNull ImageView imageView, @NonNull RecyclerView list,
                            @NonNull RelativeLayout contentLayout, @NonNull MinSpacingTabLayout tabLayout,
                            @NonNull RelativeLayout innerRoot, @NonNull RelativeLayout outerRoot,
                            @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.icon = icon;
        this.imageView = imageView;
        this.list = list;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and without attaching. The cast at the end needs the layout's
        // top element to be a RelativeLayout.
        View rootView = inflater.inflate(R.layout.activity_bd_zixun, null, false);
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            // The cast throws ClassCastException if the view under this ID is of another class. A
            // missing view gives null instead and takes the break.
            MinSpacingTabLayout tabLayout = (MinSpacingTabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.inner_root;
            RelativeLayout innerRoot = (RelativeLayout) rootView.findViewById(id);
            if (innerRoot == null) {
                break missingId;
            }

            id = R.id.outer_root;
            RelativeLayout outerRoot = (RelativeLayout) rootView.findViewById(id);
            if (outerRoot == null) {
                break missingId;
            }

            id = R.id.view_pager;
            NoScrollViewPager viewPager = (NoScrollViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new MainPageBinding((RelativeLayout) rootView, icon, imageView, list, contentLayout, tabLayout,
                    innerRoot, outerRoot, viewPager);
        }
        // Thrown only after a break. id then names the first view not found, checked in this
        // order: icon, image view, list, content layout, tab layout, inner root, outer root, view
        // pager.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
