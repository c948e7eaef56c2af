/*
 * Dagger factory for a LinkNavigator: both get() and the static provideAnalytics() fetch it from
 * LinkDispatcherModule's singleton and throw NullPointerException if that call returns null.
 */
package app.di.misc;

import app.di4.LinkDispatcherModule;
import app.navigation3.LinkNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule implements Factory<LinkNavigator> {
    public static LinkNavigator provideAnalytics() {
        return Preconditions.checkNotNull(LinkDispatcherModule.INSTANCE.provideLinkNavigator());
    }

    @Override
    public LinkNavigator get() {
        return provideAnalytics();
    }
}
