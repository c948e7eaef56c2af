package app.di.injectors;

import com.solrodor.news.initializer.UserIdInitializer;

import dispatchers.AppDispatcher;

import analytics.AccountCreatedStoreFactory;

import auth.SessionManager;

public final class UserIdInitializerInjector {
    public static void setUserIdStorage(UserIdInitializer target,
            AccountCreatedStoreFactory value) {
        target.authAnalyticsRepository = value;
    }

    public static void setUserIdContext(UserIdInitializer target, AppDispatcher value) {
        target.ioContext = value;
    }

    public static void setUserIdProvider(UserIdInitializer target, SessionManager value) {
        target.loginRepository = value;
    }
}
