/*
 * Gives typed access to the views of an inflated screen whose root is a RelativeLayout and which
 * includes two ATNativeAdView containers. inflate builds the whole tree with no parent, fetches
 * each required child through need, and hands the results to the constructor in its fixed
 * parameter order. need throws on the first absent id, so a successful inflate means every view
 * kept in a field was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.xy.ldzjjs.R;

public final class NativeAdBinding2 implements ViewBinding {
    @NonNull

    public final RelativeLayout rootView;

    @NonNull

    public final ATNativeAdView adView;

    @NonNull

    public final ATNativeAdView secondAdView;

    @NonNull

    public final RelativeLayout closeArea;

    @NonNull

    public final ImageView closeIcon;

    @NonNull

    public final ImageView iconImage;

    @NonNull

    public final RelativeLayout footerLayout;

    @NonNull

    public final RelativeLayout bodyLayout;

    @NonNull

    public final TextView brandText;

    @NonNull

    public final ImageView adLogo;

    @NonNull

    public final ImageView adImage;

    @NonNull

    public final TextView bodyText;

    @NonNull

    public final TextView sponsorText;

    @NonNull

    public final TextView ratingText;

    @NonNull

    public final TextView subtitleText;

    @NonNull

    public final TextView footerText;

    @NonNull

    public final TextView descText;

    @NonNull

    public final TextView ctaText;

    @NonNull

    public final TextView priceText;

    @NonNull

    public final TextView titleText;

    /**
     * headerLayout is typed as a plain View, so any view class under header_layout satisfies it.
     */
    @NonNull

    public final View headerLayout;

    /**
     * Arguments map to fields only by position. The two NativeAdItemBinding arguments, both
     * LinearLayouts, the third RelativeLayout, the second and third ImageViews, and the tenth and
     * eleventh TextViews are accepted but never stored.
     */
    public NativeAdBinding2(@NonNull RelativeLayout relativeLayout, @NonNull ATNativeAdView aTNativeAdView, @NonNull ATNativeAdView aTNativeAdView2, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView6, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull ImageView imageView4, @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout relativeLayout4, @NonNull TextView textView9, @NonNull View view, @NonNull NativeAdItemBinding nativeAdItemBinding, @NonNull NativeAdItemBinding nativeAdItemBinding2, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull RelativeLayout relativeLayout5, @NonNull TextView textView12) {
        this.rootView = relativeLayout;
        this.adView = aTNativeAdView;
        this.secondAdView = aTNativeAdView2;
        this.closeArea = relativeLayout2;
        // ratingText, brandText and bodyText are TextView fields filled from the first, third and
        // sixth TextView arguments; they are given views by position, not by name.
        this.ratingText = textView;
        this.descText = textView2;
        this.iconImage = imageView;
        this.brandText = textView3;
        this.titleText = textView4;
        this.ctaText = textView5;
        this.bodyText = textView6;
        this.priceText = textView7;
        this.subtitleText = textView8;
        this.adLogo = imageView4;
        this.footerLayout = relativeLayout4;
        this.sponsorText = textView9;
        this.headerLayout = view;
        this.adImage = imageView5;
        this.closeIcon = imageView6;
        this.bodyLayout = relativeLayout5;
        this.footerText = textView12;
    }

    /** Inflates activity_dati, the quiz; the views that no field keeps are passed as null. */
    @NonNull
    public static NativeAdBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false returns the layout root itself,
        // unattached, and layout_ attributes on that root are not turned into LayoutParams because
        // there is no parent.
        View root = inflater.inflate(R.layout.activity_dati, null, false);
        // Each need call takes its type from the matching constructor parameter, and the cast to
        // that type happens at this call, so a found view of another class throws
        // ClassCastException here. The argument list must stay aligned slot for slot with the
        // constructor.
        return new NativeAdBinding2((RelativeLayout) root, need(root, R.id.ad_view), need(root, R.id.second_ad_view),
                need(root, R.id.close_area), null, need(root, R.id.rating_text), need(root, R.id.desc_text),
                need(root, R.id.icon_image), need(root, R.id.brand_text), need(root, R.id.title_text),
                need(root, R.id.cta_text), null, need(root, R.id.body_text), null, null,
                need(root, R.id.price_text), need(root, R.id.subtitle_text), need(root, R.id.ad_logo), null,
                need(root, R.id.footer_layout), need(root, R.id.sponsor_text), need(root, R.id.header_layout),
                null, null, need(root, R.id.ad_image), need(root, R.id.close_icon), null, null,
                need(root, R.id.body_layout), need(root, R.id.footer_text));
    }

    /** The view of that id; a missing one ends in an exception naming the id. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T need(View root, int id) {
        // findViewById also matches root itself if root carries the id.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // This unchecked cast cannot fail here because T erases to View; a type mismatch only
        // surfaces where the caller uses the result.
        return (T) view;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

}
