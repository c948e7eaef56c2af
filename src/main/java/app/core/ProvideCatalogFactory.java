/*
 * Returns the GalleryIdlingResource from ProviderHolder.INSTANCE.getStore(), after passing it
 * through MappingUtils.checkNotNull.
 */
package app.core;

import inject.MappingUtils;
import inject.Provider2;

import gallery.GalleryIdlingResource;

public final class ProvideCatalogFactory implements Provider2 {

    public static GalleryIdlingResource provide() {
        return MappingUtils.checkNotNull(ProviderHolder.INSTANCE.getStore());
    }
}
