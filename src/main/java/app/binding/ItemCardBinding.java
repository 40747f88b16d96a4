/*
 * Gathers the views of an item layout under a RelativeLayout root so that code can reach them as
 * typed fields. It is built only through its constructor, which maps arguments to fields purely by
 * position, and getRoot returns the root for the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xq.qyad.widget.AutoTextView;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final AutoTextView autoText;

    /**
     * bottomBar is the last constructor argument, while userLayout is the first LinearLayout.
     */
    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final RelativeLayout rowLayout;

    @NonNull
    public final ImageView upImage;

    @NonNull
    public final LinearLayout userLayout;

    @NonNull
    public final TextView watchText;

    /**
     * Three arguments are accepted and dropped: the first ImageView, the second TextView and the
     * second LinearLayout. iconImage is the second ImageView and priceText the third TextView, so
     * reordering the arguments rebinds fields to other views without any error.
     */
    public ItemCardBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull AutoTextView autoTextView, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull LinearLayout linearLayout3) {
        this.rootView = relativeLayout;
        this.iconImage = imageView2;
        this.createTime = textView;
        this.userLayout = linearLayout;
        this.locationIcon = imageView3;
        this.upImage = imageView4;
        this.priceText = textView3;
        this.actionLayout = relativeLayout2;
        this.rowLayout = relativeLayout3;
        this.autoText = autoTextView;
        this.countText = textView4;
        this.watchText = textView5;
        this.bottomBar = linearLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

}
