package app.di.injectors;

import com.solrodor.news.initializer.PushServiceInitializer;

import app.repository.NotificationRepository;

import dispatchers.AppDispatcher;

import push.PushService;

public final class PushServiceInitializerInjector {
    public static void setPushSender(PushServiceInitializer target,
            NotificationRepository value) {
        target.articleNotificationRepository = value;
    }

    public static void setPushContext(PushServiceInitializer target, AppDispatcher value) {
        target.ioContext = value;
    }

    public static void setPushRegistry(PushServiceInitializer target, PushService value) {
        target.notificationsServiceProvider = value;
    }
}
