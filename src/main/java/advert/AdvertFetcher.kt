/*
 * Contract for loading an ad view from AdvertData, returning either the view or a Throwable.
 */
package advert

import result.Result
import ad.AdView

interface AdvertFetcher {
    suspend fun fetchAdvert(advertData: AdvertData): Result<AdView, Throwable>
}
