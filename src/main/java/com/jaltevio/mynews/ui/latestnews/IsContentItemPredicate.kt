/*
 * Predicate that returns true only for HomeFeedItem.Article instances; null and every other item
 * give false.
 */
package com.jaltevio.mynews.ui.latestnews

import app.feed.view.HomeFeedItem

object IsContentItemPredicate : (Any?) -> Boolean {
    override operator fun invoke(item: Any?): Boolean =
        when (item) {
            is HomeFeedItem.Article -> true
            else -> false
        }
}
