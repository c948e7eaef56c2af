/*
 * Static setters that fill a SubscriptionInitializer's fields. The dispatcher goes into ioContext,
 * the LoginAccessor into loginAccessor, and the SubscriptionAccessor into subscriptionRepository.
 * Each call assigns a single field, so the calls can be made in any order.
 */
package app.di.injectors;

import com.solrodor.news.initializer.SubscriptionInitializer;

import app.subscription.SubscriptionAccessor;

import kotlinx.coroutines.CoroutineDispatcher;

import login.LoginAccessor;

public final class SubscriptionInitializerInjector {
    public static void setSubscriptionContext(SubscriptionInitializer target, CoroutineDispatcher value) {
        target.ioContext = value;
    }

    public static void setSubscriptionBilling(SubscriptionInitializer target, LoginAccessor value) {
        target.loginAccessor = value;
    }

    public static void setSubscriptionStore(SubscriptionInitializer target, SubscriptionAccessor value) {
        target.subscriptionRepository = value;
    }
}
