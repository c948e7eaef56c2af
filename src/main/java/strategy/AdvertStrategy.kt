/*
 * Ad loading kinds, and a fetch that returns one ad view or an error.
 */
package strategy

import ad.AdView
import advert.AdvertData
import result.Result

enum class AdvertStrategyType { DEFAULT, PREBID }

interface AdvertStrategy {
    suspend fun fetchAdvert(advertData: AdvertData): Result<AdView, Throwable>
}
