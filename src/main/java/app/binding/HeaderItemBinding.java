/*
 * Holds references to a header row's icon, title and subtitle views, and getRoot returns the row's
 * RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeaderItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Only four of the seven arguments are kept; arrowView, textView and arrowContainer are
     * accepted and dropped. titleView comes sixth and subtitleView last, the reverse of their
     * field order.
     */
    public HeaderItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
                     @NonNull ImageView arrowView, @NonNull TextView textView,
                     @NonNull RelativeLayout arrowContainer, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
