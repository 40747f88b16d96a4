/*
 * Holds four child views of a RelativeLayout-rooted layout as final fields. It has no bind or
 * inflate method, so whoever builds it must find the views and pass them in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View underline;

    /**
     * The FrameLayout and the second RelativeLayout are accepted but not stored; the first View
     * argument becomes separator and the second becomes underline.
     */
    public FrameItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull View view, @NonNull TextView textView2, @NonNull View view2, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.titleText = textView;
        this.separator = view;
        this.subtitleText = textView2;
        this.underline = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

}
