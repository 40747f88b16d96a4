/*
 * Wraps an inflated view whose root is a RelativeLayout and exposes its two TextViews and one
 * QYTextView as final fields. The static bind looks each child up by id in a fixed order and
 * either returns a filled binding or throws on the first one that is absent. getRoot hands the
 * root back for the ViewBinding contract.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xq.qyad.widget.QYTextView;
import com.xy.ldzjjs.R;

public final class DayStatusBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView dayText;
    @NonNull
    public final QYTextView iconTv;

    @NonNull
    public final TextView statusText;

    public DayStatusBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull QYTextView qYTextView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.dayText = textView;
        this.iconTv=qYTextView;
        this.statusText = textView2;
    }

    @NonNull
    public static DayStatusBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so the exception below names the view
        // that failed; for example, if day is found but icon_tv is absent, i is left at the
        // icon_tv id.
        int i = R.id.day;
        TextView textView = (TextView) view.findViewById(R.id.day);
        if (textView != null) {
            i = R.id.icon_tv;
            QYTextView qYTextView = (QYTextView) view.findViewById(R.id.icon_tv);
            if (qYTextView != null) {
                i = R.id.status;
                TextView textView2 = (TextView) view.findViewById(R.id.status);
                if (textView2 != null) {
                    // The root cast is checked at runtime, so a root that is not a RelativeLayout
                    // throws ClassCastException instead of the missing-view message.
                    return new DayStatusBinding((RelativeLayout) view, textView, qYTextView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

}
