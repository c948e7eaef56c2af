/*
 * Builds a PlaceholderProvider from the given ImageSizeEstimator through
 * PlaceholderFactory.createSizer, and returns it after MappingUtils.checkNotNull.
 */
package app.core;

import inject.MappingUtils;
import inject.Provider2;

import view.placeholder.ImageSizeEstimator;
import view.placeholder.PlaceholderProvider;

public final class ProvideLoggerFactory implements Provider2 {

    public static PlaceholderProvider provide(ImageSizeEstimator tracker) {
        return MappingUtils.checkNotNull(PlaceholderFactory.INSTANCE.createSizer(tracker));
    }
}
