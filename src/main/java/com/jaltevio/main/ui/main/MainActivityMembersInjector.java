/*
 * Static setters that each write one injected dependency straight into a MainActivity field. The
 * setter names do not match the fields: setScope, for example, stores a CoroutineDispatcher in
 * ioContext.
 */
package com.jaltevio.main.ui.main;

import activity.result.ActivityResultHandler;
import app.navigation3.ConfigSync;
import appupdate.AppUpdater;
import kotlinx.coroutines.CoroutineDispatcher;
import notifications.NotificationsRepository;
import playback.MediaController;

public final class MainActivityMembersInjector {
    public static void setTrackingService(MainActivity instance, MediaController audioPlayback) {
        instance.audioPlayback = audioPlayback;
    }

    public static void setScope(MainActivity instance, CoroutineDispatcher ioContext) {
        instance.ioContext = ioContext;
    }

    /**
     * Stores an ActivityResultHandler in linkDispatcherDelegate, even though the method is called
     * setPreferences.
     */
    public static void setPreferences(MainActivity instance, ActivityResultHandler linkDispatcherDelegate) {
        instance.linkDispatcherDelegate = linkDispatcherDelegate;
    }

    public static void setRepository(MainActivity instance, NotificationsRepository notificationRepository) {
        instance.notificationRepository = notificationRepository;
    }

    /**
     * Stores an AppUpdater in reachAppUpdateManager.
     */
    public static void setNavigationHelper(MainActivity instance, AppUpdater reachAppUpdateManager) {
        instance.reachAppUpdateManager = reachAppUpdateManager;
    }

    /**
     * Stores a ConfigSync in umpNavigatable.
     */
    public static void setSettings(MainActivity instance, ConfigSync umpNavigatable) {
        instance.umpNavigatable = umpNavigatable;
    }
}
