package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xq.qyad.widget.MinSpacingTabLayout;
import com.xq.qyad.widget.NoScrollViewPager;

/**
 * View holder for the main page; innerRoot and outerRoot arguments are accepted but not stored.
 */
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
     * Argument order differs from field order, with imageView before list and tabLayout before the
     * unused roots.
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

}
