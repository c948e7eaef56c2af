/*
 * Page-load lifecycle events plus a retry request, sealed so that handlers can match every case
 * with when.
 */
package com.jaltevio.articlecomments.ui.rules

sealed class HouseRulesPageEvent {
    data object PageLoaded : HouseRulesPageEvent()
    data object PageStartLoading : HouseRulesPageEvent()
    data object RetryToLoad : HouseRulesPageEvent()

    data class PageFailedToLoad(val errorCode: Int, val description: String) :
        HouseRulesPageEvent()
}
