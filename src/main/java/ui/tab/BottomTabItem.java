/*
 * Bottom-navigation tab view that inflates its layout into itself. It shows selection only through
 * the text colors of an icon text view and a title view, plus a message badge. setChecked stores
 * the state in selected and recolors both views. The drawable setters ignore the drawable they are
 * given and only reapply the matching color when the stored state agrees. The title is not kept:
 * getTitle returns an empty string and setTitle does nothing.
 */
package ui.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.xq.qyad.widget.QYTextView;
import com.xy.ldzjjs.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

public class BottomTabItem extends BaseTabItem {

    public QYTextView iconView;
    public TextView titleView;
    public final RoundMessageView messageView;

    public BottomTabItem(Context context) {
        super(context, null, 0);
        // Attaching to this view means the layout's views become children of the tab, so the
        // findViewById calls below search them directly.
        LayoutInflater.from(context).inflate(R.layout.item_main_bottom_item, this, true);
        iconView = findViewById(R.id.icon_tv);
        titleView = findViewById(com.kwad.sdk.R.id.title);
        messageView = findViewById(R.id.bottom_messages);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return BottomTabItem.class.getName();
    }


    /**
     * Reads the badge count back from the message view instead of keeping a separate copy.
     */
    public int getMessageNum() {
        return messageView.getMessageNumber();
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void setChecked(boolean checked) {
        // Checked uses color_normal and unchecked uses color_task_un, for both the icon and the
        // title.
        iconView.setTextColor(getContext().getResources().getColor(checked ? R.color.color_normal : R.color.color_task_un));
        titleView.setTextColor(getContext().getResources().getColor(checked ? R.color.color_normal : R.color.color_task_un));
        this.selected = checked;
    }

    /**
     * Read by setDefaultDrawable and setSelectedDrawable. It is false until setChecked first runs.
     */
    public boolean selected;

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        // Recolors only while unselected, so a default-drawable call cannot undo the checked look.
        if (!selected) {
            iconView.setTextColor(getContext().getResources().getColor(R.color.color_task_un));
            titleView.setTextColor(getContext().getResources().getColor(R.color.color_task_un));
        }
    }


    @Override
    public void setHasMessage(boolean hasMessage) {
        messageView.setHasMessage(hasMessage);
    }

    @Override
    public void setMessageNumber(int number) {
        messageView.setMessageNumber(number);
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        // Recolors only while selected, mirroring setDefaultDrawable.
        if (selected) {
            iconView.setTextColor(getContext().getResources().getColor(R.color.color_normal));
            titleView.setTextColor(getContext().getResources().getColor(R.color.color_normal));
        }
    }

    @Override
    public void setTitle(String title) {
    }


}
