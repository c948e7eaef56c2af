/*
 * Static setters that fill a UserIdInitializer's fields. The AuthAnalyticsRepository goes into
 * authAnalyticsRepository, the dispatcher into ioContext, and the SessionManager2 into
 * loginRepository. Each setter writes exactly one field.
 */
package app.di.injectors;

import com.solrodor.news.initializer.UserIdInitializer;

import kotlinx.coroutines.CoroutineDispatcher;

import app.analytics3.AuthAnalyticsRepository;

import auth2.SessionManager2;

public final class UserIdInitializerInjector {
    public static void setUserIdStorage(UserIdInitializer target,
            AuthAnalyticsRepository value) {
        target.authAnalyticsRepository = value;
    }

    public static void setUserIdContext(UserIdInitializer target, CoroutineDispatcher value) {
        target.ioContext = value;
    }

    public static void setUserIdProvider(UserIdInitializer target, SessionManager2 value) {
        target.loginRepository = value;
    }
}
