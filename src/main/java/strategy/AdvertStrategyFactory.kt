/*
 * Builds a new strategy on each call for the given type, each one sharing the factory's context.
 */
package strategy

import android.content.Context

class AdvertStrategyFactory(private val context: Context) {
    fun create(type: AdvertStrategyType): AdvertStrategy = when (type) {
        AdvertStrategyType.DEFAULT -> DefaultAdvertStrategy(context)
        AdvertStrategyType.PREBID -> PrebidAdvertStrategy(context)
    }
}
