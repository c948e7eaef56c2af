package com.jaltevio.mynotifications.ui.notificationcenter;

import app.config.DeviceConfig;
import notifications.NotificationsManager;

public final class NotificationCenterFragmentInjector {
    public static void injectHelper(
            NotificationCenterFragment notificationCenterFragment, DeviceConfig deviceConfig) {
        notificationCenterFragment.deviceConfig = deviceConfig;
    }

    public static void injectDependency(
            NotificationCenterFragment notificationCenterFragment, NotificationsManager notificationsManager) {
        notificationCenterFragment.analytics = notificationsManager;
    }
}
