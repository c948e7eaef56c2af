package app.notifications;

import android.app.PendingIntent;

/** The icons and id of the notification that tells a finished or failed download. */
public final class DownloadNotificationConstants {
    private static final int NOTIFICATION_ID = 2;

    private DownloadNotificationConstants() {
    }

    public static int getCompletedIcon() {
        return android.R.drawable.stat_sys_download_done;
    }

    public static int getFailedIcon() {
        return android.R.drawable.stat_notify_error;
    }

    // The notification opens nothing when tapped.
    public static PendingIntent getContentIntent() {
        return null;
    }

    public static int getNotificationId() {
        return NOTIFICATION_ID;
    }
}
