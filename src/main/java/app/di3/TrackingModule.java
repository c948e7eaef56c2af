/*
 * Static provider that builds a ScreenViewModel from a Context and a FlavorConfig through
 * DomainModule.provideTeadsConfig, throwing NullPointerException on a null result.
 */
package app.di3;

import android.content.Context;
import dagger.internal.Preconditions;
import screen.ScreenViewModel;
import config.FlavorConfig;

public final class TrackingModule {
    public static ScreenViewModel provideTracking(Context context, FlavorConfig flavorConfig) {
        return Preconditions.checkNotNull(DomainModule.INSTANCE.provideTeadsConfig(context, flavorConfig));
    }
}
