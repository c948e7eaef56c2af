/*
 * Static setters that give a PushServiceInitializer its three dependencies by assigning each one
 * to its own field: a notification repository, a push service and a coroutine dispatcher.
 */
package app.di.injectors;

import com.solrodor.news.initializer.PushServiceInitializer;

import app.repository.NotificationRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import notifications.PushService;

public final class PushServiceInitializerInjector {
    public static void setPushSender(PushServiceInitializer target,
            NotificationRepository value) {
        target.articleNotificationRepository = value;
    }

    /**
     * Each setter touches one distinct field, so the three calls do not depend on one another and
     * may run in any order.
     */
    public static void setPushContext(PushServiceInitializer target, CoroutineDispatcher value) {
        target.ioContext = value;
    }

    public static void setPushRegistry(PushServiceInitializer target, PushService value) {
        target.notificationsServiceProvider = value;
    }
}
