package app.core.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xy.ldzjjs.R;

/**
 * Binding of activity_lh, the "open the app and earn" dialog.
 */
public final class LahuoBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final TextView actionButton;
    @NonNull public final ImageView bg;
    @NonNull public final ImageView close;
    @NonNull public final TextView get;
    @NonNull public final TextView num;
    @NonNull public final TextView todo;
    @NonNull public final TextView txjDes;
    @NonNull public final TextView txjNum;

    public LahuoBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionButton, @NonNull ImageView bg,
            @NonNull ImageView close, @NonNull TextView get, @NonNull TextView num, @NonNull TextView todo,
            @NonNull TextView txjDes, @NonNull TextView txjNum) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.bg = bg;
        this.close = close;
        this.get = get;
        this.num = num;
        this.todo = todo;
        this.txjDes = txjDes;
        this.txjNum = txjNum;
    }

    @NonNull
    public static LahuoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller decides where the root goes.
        View view = inflater.inflate(R.layout.activity_lh, null, false);
        // Assumes activity_lh's root is a RelativeLayout. Any missing id throws, so a binding is
        // built whole or not at all.
        return new LahuoBinding((RelativeLayout) view, need(view, R.id.action_button), need(view, R.id.bg),
                need(view, R.id.close), need(view, R.id.get), need(view, R.id.num), need(view, R.id.todo),
                need(view, R.id.txj_des), need(view, R.id.txj_num));
    }

    /** The view of that id; a missing one ends in an exception naming the id. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T need(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // Unchecked: the type comes from the constructor parameter the view is passed to, so a
        // view of another class fails there with ClassCastException.
        return (T) view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
