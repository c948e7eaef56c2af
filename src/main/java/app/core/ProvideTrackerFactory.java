/*
 * Supplies the ImageSizeEstimator made by PlaceholderFactory.createEstimation, after passing it
 * through MappingUtils.checkNotNull.
 */
package app.core;

import inject.MappingUtils;
import inject.Provider2;

import view.placeholder.ImageSizeEstimator;

public final class ProvideTrackerFactory implements Provider2 {

    public static ImageSizeEstimator provide() {
        return MappingUtils.checkNotNull(PlaceholderFactory.INSTANCE.createEstimation());
    }
}
