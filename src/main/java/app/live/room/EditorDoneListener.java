/*
 * Keyboard action handler for the live page's comment field: the IME send action submits the
 * comment and every other action falls through.
 */
package app.live.room;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final LiveVideoView page;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the send action; returning false for other actions leaves the
        // default editor handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            page.sendComment();
            return true;
        }
        return false;
    }

    public EditorDoneListener(LiveVideoView page) {
        this.page = page;
    }
}
