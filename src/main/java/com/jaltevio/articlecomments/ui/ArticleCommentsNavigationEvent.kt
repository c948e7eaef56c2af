/*
 * Closed set of navigation requests for the comments screen; two carry data, a user uuid or a
 * blocked comment, and the rest are singleton objects.
 */
package com.jaltevio.articlecomments.ui

import app.comments.CommentModel

sealed class ArticleCommentsNavigationEvent {

    data object OpenHouseRules : ArticleCommentsNavigationEvent()

    data object RequestSubscription : ArticleCommentsNavigationEvent()

    data object RequestAuthentication : ArticleCommentsNavigationEvent()

    data class OpenTalreNo(val userUuid: String) : ArticleCommentsNavigationEvent()

    data object RequestDisplaynameUpdate : ArticleCommentsNavigationEvent()

    data class SendFeedbackEmailForBlockedComment(val comment : CommentModel) : ArticleCommentsNavigationEvent()
}
