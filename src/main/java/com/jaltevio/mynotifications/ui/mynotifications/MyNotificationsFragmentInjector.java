/*
 * Stores a NotificationsRepository in the fragment's notificationsManager field; the write is
 * direct, so that field cannot be private.
 */
package com.jaltevio.mynotifications.ui.mynotifications;

import notifications.NotificationsRepository;

public final class MyNotificationsFragmentInjector {
    public static void injectDependency(
            MyNotificationsFragment myNotificationsFragment, NotificationsRepository notificationsManager) {
        myNotificationsFragment.notificationsManager = notificationsManager;
    }
}
