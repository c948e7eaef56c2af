/*
 * Settings for one advert slot: position, ad data, requirement flag and audience.
 */
package article.detail

import advert.AdvertData

data class AdsConfig(
    val position: Int,
    val advertData: AdvertData,
    val isRequired: Boolean,
    val audience: Int
)
