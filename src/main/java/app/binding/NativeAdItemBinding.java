/*
 * Checks that a view tree contains nine required children and wraps its RelativeLayout root. bind
 * looks the children up in a fixed order and throws on the first absent one. The constructor
 * receives them but keeps only the root, so getRoot is the only view this binding exposes, and
 * code that needs a child must find it again by id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeImageView;
import com.xy.ldzjjs.R;

public final class NativeAdItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Every argument after the root is accepted only to mirror the checked children. None is
     * stored, so passing other views here changes nothing that can be observed through this class.
     */
    public NativeAdItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView1, @NonNull FrameLayout frameLayout2, @NonNull TextView textView2, @NonNull ATNativeImageView aTNativeImageView, @NonNull TextView textView3, @NonNull ImageView imageView2) {
        this.rootView = relativeLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NativeAdItemBinding bind(@NonNull View view) {
        // i tracks the id being checked, and when a lookup returns null the nesting falls through
        // to the throw with i still set. For example, a missing native_ad_desc reports that id
        // even though native_ad_close and native_ad_content_image_area were found.
        int i = R.id.native_ad_close;
        ImageView imageView = (ImageView) view.findViewById(R.id.native_ad_close);
        if (imageView != null) {
            i = R.id.native_ad_content_image_area;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.native_ad_content_image_area);
            if (frameLayout != null) {
                i = R.id.native_ad_desc;
                TextView textView = (TextView) view.findViewById(R.id.native_ad_desc);
                if (textView != null) {
                    i = R.id.native_ad_from;
                    TextView textView1 = (TextView) view.findViewById(R.id.native_ad_from);
                    if (textView1 != null) {
                        i = R.id.native_ad_image;
                        // native_ad_image is cast to FrameLayout, not ImageView, so the layout
                        // must declare a FrameLayout or a subclass under that id; any other class
                        // throws ClassCastException rather than the missing-view error.
                        FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.native_ad_image);
                        if (frameLayout2 != null) {
                            i = R.id.native_ad_install_btn;
                            TextView textView2 = (TextView) view.findViewById(R.id.native_ad_install_btn);
                            if (textView2 != null) {
                                i = R.id.native_ad_logo;
                                ATNativeImageView aTNativeImageView = (ATNativeImageView) view.findViewById(R.id.native_ad_logo);
                                if (aTNativeImageView != null) {
                                    i = R.id.native_ad_title;
                                    TextView textView3 = (TextView) view.findViewById(R.id.native_ad_title);
                                    if (textView3 != null) {
                                        i = R.id.native_self_adlogo;
                                        ImageView imageView2 = (ImageView) view.findViewById(R.id.native_self_adlogo);
                                        if (imageView2 != null) {
                                            // This line is reached only when all nine lookups
                                            // succeed, and the root must be a RelativeLayout.
                                            return new NativeAdItemBinding((RelativeLayout) view, imageView, frameLayout, textView, textView1, frameLayout2, textView2, aTNativeImageView, textView3, imageView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
