/*
 * Writes dependencies straight into NotificationCenterFragment fields, so those fields cannot be
 * private. Neither method checks its argument, so a null is stored as given.
 */
package com.jaltevio.mynotifications.ui.notificationcenter;

import app.config.DeviceConfig;
import notifications.NotificationsRepository;

public final class NotificationCenterFragmentInjector {
    public static void injectHelper(
            NotificationCenterFragment notificationCenterFragment, DeviceConfig deviceConfig) {
        notificationCenterFragment.deviceConfig = deviceConfig;
    }

    /**
     * The repository is kept in the field named analytics, so fragment code that reads analytics
     * gets this NotificationsRepository.
     */
    public static void injectDependency(
            NotificationCenterFragment notificationCenterFragment, NotificationsRepository notificationsManager) {
        notificationCenterFragment.analytics = notificationsManager;
    }
}
