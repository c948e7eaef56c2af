package mapping

import app.feed.view.HomeFeedItem

/** The list with each advert placeholder replaced by the item that [advert] makes of it. */
fun List<HomeFeedItem>.replaceAdPlaceholders(advert: (HomeFeedItem.AdvertPlaceholder) -> HomeFeedItem): List<HomeFeedItem> =
    map { item -> if (item is HomeFeedItem.AdvertPlaceholder) advert(item) else item }
