package app.comments.state

import app.comments.ArticleCommentState
import app.config.Audience
import com.jaltevio.domain.model.ArticleStyle
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Holds the state of a paged comment list for one article, including its loading, refresh, error
 * and pagination markers. flavorTheme has no default, so every construction must supply it.
 */
data class ConversationState(
    val articleHeadline: String = "",
    val articleStyle: ArticleStyle = ArticleStyle.None,
    val isLoaded: Boolean = false,
    val isActive: Boolean = true,
    val isRefreshing: Boolean = true,
    val comments: SnapshotStateList<ArticleCommentState> = mutableStateListOf(),
    val loadError: String? = null,
    val moreContentAvailable: Boolean = false,
    val batchNumber: Int = 1,
    val isLoadingMoreComments: Boolean = false,
    val lastLoadedCommentUuid: String? = null,
    val flavorTheme: Audience
) {
    val isLoading: Boolean
        get() = isRefreshing

    /**
     * This is true only once loading has finished without error and no comments exist; for
     * example, isLoaded true with isRefreshing still true gives false.
     */
    val isEmptyConversation: Boolean
        get() = isLoaded && !isRefreshing && loadError == null && comments.isEmpty()
}
