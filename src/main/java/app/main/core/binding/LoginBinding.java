package app.main.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_login; LoginActivity looks the views up and hands them in. cancel and login
 * are the "please agree first" tip and its arrow, agree is the agreement check mark.
 */
public final class LoginBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final ImageView agree;
    @NonNull public final RelativeLayout agreeLayout;
    @NonNull public final ImageView back;
    @NonNull public final ImageView bg;
    @NonNull public final LinearLayout bottomLayout;
    @NonNull public final TextView cancel;
    @NonNull public final TextView des;
    @NonNull public final ImageView login;
    @NonNull public final View mb;
    @NonNull public final TextView sure;
    @NonNull public final TextView title;
    @NonNull public final RelativeLayout toastLayout;
    @NonNull public final LinearLayout toastLineLayout;
    @NonNull public final TextView toastXy;
    @NonNull public final TextView toastYs;
    @NonNull public final TextView xy;
    @NonNull public final TextView ys;

    /**
     * Arguments follow the field order. Swapping two of the same type, such as xy and ys, compiles
     * and silently binds the wrong views.
     */
    public LoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView agree, @NonNull RelativeLayout agreeLayout,
            @NonNull ImageView back, @NonNull ImageView bg, @NonNull LinearLayout bottomLayout, @NonNull TextView cancel,
            @NonNull TextView des, @NonNull ImageView login, @NonNull View mb, @NonNull TextView sure,
            @NonNull TextView title, @NonNull RelativeLayout toastLayout, @NonNull LinearLayout toastLineLayout,
            @NonNull TextView toastXy, @NonNull TextView toastYs, @NonNull TextView xy, @NonNull TextView ys) {
        // @NonNull is not checked at run time, so a null view passed in is stored as is and fails
        // only when used.
        this.rootView = rootView;
        this.agree = agree;
        this.agreeLayout = agreeLayout;
        this.back = back;
        this.bg = bg;
        this.bottomLayout = bottomLayout;
        this.cancel = cancel;
        this.des = des;
        this.login = login;
        this.mb = mb;
        this.sure = sure;
        this.title = title;
        this.toastLayout = toastLayout;
        this.toastLineLayout = toastLineLayout;
        this.toastXy = toastXy;
        this.toastYs = toastYs;
        this.xy = xy;
        this.ys = ys;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root passed in; this binding inflates nothing itself.
        return rootView;
    }
}
