package app.comments.state

import app.comments3.CommentSortOrder
import com.jaltevio.domain.model.ArticleUi

/**
 * Holds the screen-level state for comments: the article, ads, connectivity, the user's login
 * state, the sort order and any error.
 */
data class CommentsUiState(
    val isInitialized: Boolean = false,
    val article: ArticleUi? = null,
    val articleHeadline: String = "",
    val adsState: AdsState = AdsState(),
    val isOnline: Boolean = true,
    val userState: UserState = UserState.LoggedOut,
    val sortType: CommentSortOrder = CommentSortOrder.Newest,
    val errorState: CommentsError? = null,
) {
    /**
     * This is computed once at construction from userState and sits outside the constructor, so
     * copy() recomputes it. LoggedInDisplayNameRequired yields false.
     */
    val isLoggedIn: Boolean = userState == UserState.LoggedIn
}
