package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;

/**
 * Binding for a native ad layout with two ATNativeAdView containers. The fields are filled once in
 * the constructor and stay fixed for the life of the binding.
 */
public final class NativeAdBinding2 implements ViewBinding {
    @NonNull

    public final RelativeLayout rootView;

    @NonNull

    public final ATNativeAdView adCustomRenderParent;

    @NonNull

    public final ATNativeAdView adCustomRenderParent2;

    @NonNull

    public final RelativeLayout linear1;

    @NonNull

    public final ImageView closeBtn;

    @NonNull

    public final ImageView iconImage;

    @NonNull

    public final RelativeLayout linear3;

    @NonNull

    public final RelativeLayout bottomLayout;

    @NonNull

    public final TextView mImg;

    @NonNull

    public final ImageView adLogo;

    @NonNull

    public final ImageView mainImage;

    @NonNull

    public final TextView mainText;

    @NonNull

    public final TextView countText;

    @NonNull

    public final TextView rl;

    @NonNull

    public final TextView subTitle;

    @NonNull

    public final TextView bottomText;

    @NonNull

    public final TextView tvDesc;

    @NonNull

    public final TextView tvInstall;

    @NonNull

    public final TextView tvMaxName;

    @NonNull

    public final TextView tvTitle;

    @NonNull

    public final View divider;

    /**
     * The two NativeAdItemBinding arguments and several views, including both LinearLayouts, are
     * accepted but not stored, so the sub-item bindings cannot be reached from here. Arguments are
     * matched by position only; reordering arguments of the same type keeps compiling but wires
     * the views wrongly.
     */
    public NativeAdBinding2(@NonNull RelativeLayout relativeLayout, @NonNull ATNativeAdView aTNativeAdView, @NonNull ATNativeAdView aTNativeAdView2, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView6, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull ImageView imageView4, @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout relativeLayout4, @NonNull TextView textView9, @NonNull View view, @NonNull NativeAdItemBinding nativeAdItemBinding, @NonNull NativeAdItemBinding nativeAdItemBinding2, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull RelativeLayout relativeLayout5, @NonNull TextView textView12) {
        this.rootView = relativeLayout;
        this.adCustomRenderParent = aTNativeAdView;
        this.adCustomRenderParent2 = aTNativeAdView2;
        this.linear1 = relativeLayout2;
        // rl, mImg and mainText are TextView fields filled from the first, third and sixth
        // TextView arguments; they are given views by position, not by name.
        this.rl = textView;
        this.tvDesc = textView2;
        this.iconImage = imageView;
        this.mImg = textView3;
        this.tvTitle = textView4;
        this.tvInstall = textView5;
        this.mainText = textView6;
        this.tvMaxName = textView7;
        this.subTitle = textView8;
        this.adLogo = imageView4;
        this.linear3 = relativeLayout4;
        this.countText = textView9;
        this.divider = view;
        this.mainImage = imageView5;
        this.closeBtn = imageView6;
        this.bottomLayout = relativeLayout5;
        this.bottomText = textView12;
    }

    /**
     * Returns the same root RelativeLayout on every call.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

}
