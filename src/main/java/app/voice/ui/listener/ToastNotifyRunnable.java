/*
 * Shows a long toast with the given styled text and posts the given notification, both in one run
 * so they appear together.
 */
package app.voice.ui.listener;

import android.app.Notification;
import android.app.NotificationManager;
import android.text.Spanned;
import android.widget.Toast;

public class ToastNotifyRunnable implements Runnable {
    public final Spanned text;

    public final Notification notification;

    public final NotificationManager manager;

    public final ExperienceBaseActivity activity;

    public ToastNotifyRunnable(ExperienceBaseActivity activity, Spanned text, NotificationManager manager, Notification notification) {
        this.activity = activity;
        this.text = text;
        this.manager = manager;
        this.notification = notification;
    }

    @Override
    public void run() {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
        // With the fixed id 65532, a later post using the same id replaces this notification
        // instead of adding another.
        manager.notify(65532, notification);
    }
}
