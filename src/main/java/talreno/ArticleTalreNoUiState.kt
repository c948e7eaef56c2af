package talreno

import androidx.lifecycle.ViewModel
import app.comments.ArticleCommentState
import app.comments.CommentAuthor
import app.comments.CommentViewMode
import app.comments3.CommentMetadata
import app.comments3.VfComment
import app.comments3.VfUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The comments history (TalreNo) screen's state: whose comments, the comments and their groups, loading and errors. */
data class ArticleTalreNoUiState(
    val uuid: String? = null,
    val userInfo: CommentAuthor? = null,
    val currentUser: VfUser? = null,
    val isLoggedIn: Boolean = false,
    val isLoggingIn: Boolean = false,
    val isLoaded: Boolean = false,
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val hasError: Boolean = false,
    val errorMessage: String? = null,
    val isEmpty: Boolean = false,
    val comments: List<VfComment> = emptyList(),
    val sortType: CommentViewMode = CommentViewMode.ByArticle,
    val commentGroups: Map<String, List<VfComment>> = emptyMap(),
    val groupedComments: Map<CommentGroup, List<ArticleCommentState>> = emptyMap(),
) {
    val hasContent: Boolean get() = comments.isNotEmpty()
    val groups: Map<CommentGroup, List<ArticleCommentState>> get() = groupedComments
    val isCurrentUser: Boolean? get() = currentUser?.isSelf
    val count: Int get() = comments.size
    val commentViewMode: CommentViewMode get() = sortType
}

typealias TalreNoUiState = ArticleTalreNoUiState

/** A view model of one screen state: set through [mutableUiState], read through [uiState] (or [state]). */
abstract class BaseAppViewModelWithoutEntityAt<S>(initialState: S) : ViewModel() {
    protected val mutableUiState = MutableStateFlow(initialState)
    val uiState: StateFlow<S> = mutableUiState.asStateFlow()

    fun state(): StateFlow<S> = uiState
}

/** The comments grouped as [mode] shows them: by comment or by the article (content container) they were made on. */
internal fun List<VfComment>.groupByType(mode: CommentViewMode): Map<String, List<VfComment>> = when (mode) {
    CommentViewMode.ViewAsList -> groupBy { it.contentUuid }
    CommentViewMode.ByArticle -> groupBy { it.containerUuid }
}

/** The commented article's address and headline, as the comment's metadata holds them. */
internal val CommentMetadata.articleUrl: String? get() = value["articleUrl"]
internal val CommentMetadata.articleHeadline: String get() = value["articleHeadline"].orEmpty()
