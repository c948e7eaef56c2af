/*
 * Derives the config URL from the FlavorConfig via the shared ConfigModule, throwing
 * NullPointerException if none is produced.
 */
package news.di;

import config.FlavorConfig;

import dagger.internal.Preconditions;

public final class ConfigStringProvider {
    public static String provide(FlavorConfig flavorConfig) {
        ConfigModule module = ConfigModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideConfigUrl(flavorConfig));
    }
}
