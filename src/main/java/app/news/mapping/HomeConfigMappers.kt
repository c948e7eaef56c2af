/*
 * Turns the home-config response into its database form. Each entry of home becomes one
 * HomeConfigItemDbo holding its key, presenting count and section style, plus a nested
 * ConfigTopicDbo built from the same entry. Entries keep the response's order. The response's meta
 * is copied into a MetaDbo field by field.
 */
package app.news.mapping

import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.data.news.db.config.HomeConfigDbo
import com.jaltevio.data.news.db.config.HomeConfigItemDbo
import com.jaltevio.data.news.db.config.MetaDbo
import com.jaltevio.data.news.remote.model.HomeConfigResponseDto

internal fun HomeConfigResponseDto.toHomeConfigDbo(): HomeConfigDbo =
    HomeConfigDbo(
        homeConfigItems = home.map { item ->
            HomeConfigItemDbo().apply {
                key = item.key
                presentingCount = item.presentingCount
                sectionStyle = item.sectionStyle
                configTopicDbo = ConfigTopicDbo().apply {
                    key = item.key
                    name = item.name
                    url = item.url
                    adId = item.ads.adId
                    videoAdId = item.ads.videoAdId
                    groupKey = item.groupKey
                }
            }
        },
        meta = MetaDbo(
            configPublishTime = meta.configPublishTime,
            configPublisher = meta.configPublisher,
            configVersion = meta.configVersion
        )
    )
