// Stand-in for the bottom-tab library's message badge (RoundMessageView): a round red badge that
// shows a count (99+ above 99), a plain dot when there is a message without a count, and hides
// otherwise.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Message badge of a tab.
 */
public class RoundMessageView extends TextView {
    private int messageNumber;
    private boolean hasMessage;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(0xFFF44336);
        setBackground(badge);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int min = (int) (8 * getResources().getDisplayMetrics().density);
        setMinWidth(min);
        setMinHeight(min);
        refresh();
    }

    public void setMessageNumber(int number) {
        messageNumber = Math.max(0, number);
        refresh();
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        refresh();
    }

    private void refresh() {
        if (messageNumber > 0) {
            setText(messageNumber > 99 ? "99+" : String.valueOf(messageNumber));
            setVisibility(View.VISIBLE);
        } else if (hasMessage) {
            setText("");
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
