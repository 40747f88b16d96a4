/*
 * Builds a notification from the builder and posts it through NotificationProgress's shared
 * manager under the given id.
 */
package app.util;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

public final class SilentNotifyRunnable implements Runnable {
    public final NotificationCompat.Builder builder;
    public final int notificationId;

    @Override
    public final void run() {
        Notification notification = builder.build();
        // Plain assignment replaces every flag the builder set, leaving only FLAG_ONGOING_EVENT.
        notification.flags = Notification.FLAG_ONGOING_EVENT; // 设置为不可清除状态
        notification.sound = null; // 去掉声音
        // Posting again with the same id replaces the earlier notification rather than adding
        // another one.
        NotificationProgress.manager.notify(notificationId, notification);
    }

    public SilentNotifyRunnable(NotificationCompat.Builder builder, int notificationId) {
        this.builder = builder;
        this.notificationId = notificationId;
    }
}
