/*
 * Implements the task-action interface only to carry the activity, and TaskItemClickListener casts
 * the adapter's listener back to this type to reach it.
 */
package app.sign.listener;

import com.xq.qyad.ui.sign.SignAdActivity;

public final class SignActivityHolder implements SignAdActivity.TaskActionListener {
    public final SignAdActivity activity;

    public SignActivityHolder(SignAdActivity signAdActivity) {
        this.activity = signAdActivity;
    }
}
