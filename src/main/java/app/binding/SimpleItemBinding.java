/*
 * Holds the RelativeLayout root of a small layout together with one image, a label, a divider View
 * and an AutoTextView. It is filled only through its constructor, by argument position.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xq.qyad.widget.AutoTextView;

public final class SimpleItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AutoTextView autoText;

    /**
     * dividerView is typed as a plain View, so any view class may be passed.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView iconImage;

    /**
     * labelText is filled from the only plain TextView argument.
     */
    @NonNull
    public final TextView labelText;

    /**
     * The first ImageView is dropped; iconImage holds the second one, so swapping them changes which
     * image is shown.
     */
    public SimpleItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull View view, @NonNull AutoTextView autoTextView) {
        this.rootView = relativeLayout;
        this.iconImage = imageView2;
        this.labelText = textView;
        this.dividerView = view;
        this.autoText = autoTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

}
