/*
 * Picks the PREBID strategy when the advert data has a Prebid config and DEFAULT otherwise, asks
 * the factory for that strategy on every fetch, and returns its result unchanged.
 */
package app.advert

import ad.AdView
import advert.AdvertData
import advert.AdvertFetcher
import result.Result
import strategy.AdvertStrategyFactory
import strategy.AdvertStrategyType

class AdvertLoader(
    private val loadAdvertStrategyFactory: AdvertStrategyFactory
) : AdvertFetcher {

    override suspend fun fetchAdvert(advertData: AdvertData): Result<AdView, Throwable> {
        val strategyType = if (advertData.hasPrebidConfig) {
            AdvertStrategyType.PREBID
        } else {
            AdvertStrategyType.DEFAULT
        }
        return loadAdvertStrategyFactory.create(strategyType).fetchAdvert(advertData)
    }
}
