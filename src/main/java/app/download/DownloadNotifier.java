/*
 * Posts a system notification when a media3 download finishes or fails. The constructor registers
 * the object as a DownloadManager listener, and onDownloadChanged builds a completed or failed
 * notification with the shared icons and content intent, ignoring every other state.
 */
package app.download;

import android.app.Notification;
import android.content.Context;

import androidx.media3.common.util.NotificationUtil;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;

import app.notifications.DownloadNotificationConstants;

public final class DownloadNotifier implements DownloadManager.Listener{

    public final DownloadNotificationHelper notificationHelper;
    public final Context context;
    public final DownloadManager downloadManager;

    public DownloadNotifier(
            Context context, DownloadNotificationHelper notificationHelper, DownloadManager downloadManager) {
        // Keeps the application context rather than the one passed in, so a shorter-lived context
        // is not retained by this listener.
        this.context = context.getApplicationContext();
        this.notificationHelper = notificationHelper;
        this.downloadManager = downloadManager;

        downloadManager.addListener(this);
    }

    @Override
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        Notification notification;
        switch (download.state){
            case Download.STATE_COMPLETED:
                notification = notificationHelper.buildDownloadCompletedNotification(context,
                        DownloadNotificationConstants.getCompletedIcon(),
                        DownloadNotificationConstants.getContentIntent(),
                        /* message= */ null);
                break;
            case Download.STATE_FAILED:
                notification = notificationHelper.buildDownloadFailedNotification(
                        context,
                        DownloadNotificationConstants.getFailedIcon(),
                        DownloadNotificationConstants.getContentIntent(),
                        null);

                break;
            case Download.STATE_DOWNLOADING:
            case Download.STATE_QUEUED:
            case Download.STATE_STOPPED:
            case Download.STATE_REMOVING:
            case Download.STATE_RESTARTING:
            default:
                // Queued, downloading, stopped, removing and restarting states post nothing and
                // leave any earlier notification in place.
                return;
        }
        // Both outcomes use the same notification id, so a later completion or failure replaces
        // the previous notification rather than adding one.
        NotificationUtil.setNotification(
                context,
                DownloadNotificationConstants.getNotificationId(),
                notification);
    }
}
