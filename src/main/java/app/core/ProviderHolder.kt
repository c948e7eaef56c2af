/*
 * Returns the gallery idling-resource singleton, typed as GalleryIdlingResource.
 */
package app.core

import gallery.GalleryIdlingResource
import gallery.GalleryIdlingResourceHolder

object ProviderHolder {
    fun getStore(): GalleryIdlingResource {
        return GalleryIdlingResourceHolder
    }
}
