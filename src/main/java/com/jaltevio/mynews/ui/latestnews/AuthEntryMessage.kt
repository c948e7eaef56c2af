/*
 * Declares a closed set of outcomes: Content and RefreshAfterSubscription carry teaser and cached
 * advert feed items as separate lists, Error wraps a Throwable, and the remaining objects carry no
 * data.
 */
package com.jaltevio.mynews.ui.latestnews

import app.feed.view.HomeFeedItem

sealed class AuthEntryMessage {
    /**
     * Only Content also records whether any topics were selected.
     */
    data class Content(val teasers: List<HomeFeedItem>,
                       val cachedAdverts: List<HomeFeedItem>,
                       val hasSelectedTopics: Boolean) : AuthEntryMessage()
    data class RefreshAfterSubscription(val teasers: List<HomeFeedItem>,
                                        val cachedAdverts: List<HomeFeedItem>) : AuthEntryMessage()
    data class Error(val error: Throwable) : AuthEntryMessage()
    data object NoContent : AuthEntryMessage()
    data object Init : AuthEntryMessage()
    data object Loading : AuthEntryMessage()
    data object NoLogged : AuthEntryMessage()
    data object Migrated : AuthEntryMessage()
}
