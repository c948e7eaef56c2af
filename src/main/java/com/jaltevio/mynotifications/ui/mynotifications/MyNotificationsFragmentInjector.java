package com.jaltevio.mynotifications.ui.mynotifications;

import notifications.NotificationsManager;

public final class MyNotificationsFragmentInjector {
    public static void injectDependency(
            MyNotificationsFragment myNotificationsFragment, NotificationsManager notificationsManager) {
        myNotificationsFragment.notificationsManager = notificationsManager;
    }
}
