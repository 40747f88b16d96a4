/*
 * Abstract CountdownDialog subclass that adds only a public enabled flag for subclasses and
 * callers to set and read.
 */
package app.voice.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class BaseFlagDialog extends CountdownDialog {
    public boolean enabled;

    public BaseFlagDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
