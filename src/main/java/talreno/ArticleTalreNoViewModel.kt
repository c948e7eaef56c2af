/*
 * Loads a user's recent comment activity and publishes it as grouped UI state. The user uuid comes
 * from the saved-state key "user_uuid". Each new value of that key starts loadComments, which
 * cancels any earlier load. The load fetches the history and, when a uuid was given, that user's
 * profile, then builds comment groups through groupByType. UI events arrive through handleAction:
 * a refresh is skipped while a load runs, and a sort change waits for a running load before it
 * regroups the stored comments. getArticle is separate: it returns a one-shot flow that first
 * tries fetchArticle and then falls back to fetchArticleResult.
 */
package talreno

import result.Failure
import result.Success
import result.getOrThrow
import androidx.lifecycle.viewModelScope
import app.comment.toUserInfo
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import auth2.SessionManager2 as LoginRepository
import repository.UserCommentsHistoryRepository
import app.comments.repository.ViafouraUserRepository as VfUserRepository
import logging.Logger
import androidx.lifecycle.SavedStateHandle
import app.analytics3.NavigationAnalytics
import app.article3.ArticleUrl
import app.comment.toUiComment
import app.comments.ArticleCommentState
import app.comments.CommentViewMode
import app.comments.state.CommentsListEvent
import app.comments3.VfComment
import app.repository.ArticleProvider as ArticleRepository
import com.jaltevio.domain.model.ArticleUi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import timber.log.Timber

/**
 * State starts as a default ArticleTalreNoUiState, and every change below goes through
 * mutableUiState.update copies, so fields that a step does not mention keep their previous values.
 */
@HiltViewModel
class ArticleTalreNoViewModel @Inject constructor(
    private val vfUserRepository: VfUserRepository,
    private val historyRepository: UserCommentsHistoryRepository,
    private val loginRepository: LoginRepository,
    private val handle: SavedStateHandle,
    private val articleRepository: ArticleRepository,
    private val navigationAnalytics: NavigationAnalytics,
) : BaseAppViewModelWithoutEntityAt<ArticleTalreNoUiState>(ArticleTalreNoUiState()) {


    private val requestedUuid = MutableStateFlow<String?>(null)

    // A requested uuid wins; otherwise the signed-in user's uuid is followed
    private val userUuid = requestedUuid.flatMapLatest { uuid ->
        if (uuid != null) flowOf(uuid) else vfUserRepository.loginState.map { status ->
            status.user?.uuid
        }
    }


    private fun loadTalreNo(uuid: String?) = viewModelScope.launch {
        Logger.tag("Comments").debug("Loading comments history...")

        if (uuid == null) {
            val isLoggingIn = vfUserRepository.loginState.value.isLoggingIn
            mutableUiState.update {
                it.copy(
                    isLoggingIn = isLoggingIn,
                    hasError = loginRepository.isLoggedIn && !isLoggingIn
                )
            }
        } else {
            val user = when (val userResult = vfUserRepository.getUser(uuid)) {
                is Success -> userResult.value
                is Failure -> {
                    mutableUiState.update { it.copy(isLoggingIn = false, hasError = true) }
                    return@launch
                }
            }
            mutableUiState.update {
                it.copy(
                    uuid = uuid,
                    userInfo = user.toUserInfo(),
                    isLoggingIn = true,
                    hasError = false
                )
            }

            when (val result = historyRepository.getRecentActivity(uuid)) {
                is Success -> {
                    Logger.tag("Comments").debug("Comments history load success")
                    val commentViewMode = uiState.value.commentViewMode

                    val history = result.value
                    val commentGroups = history.comments.groupByType(commentViewMode)
                    mutableUiState.update {
                        it.copy(
                            isLoaded = true,
                            isLoggingIn = false,
                            comments = history.comments,
                            commentGroups = commentGroups
                        )
                    }
                }
                is Failure -> {
                    Logger.tag("Comments").debug("Loading comments history load failure")
                    mutableUiState.update {
                        it.copy(isLoggingIn = false, hasError = true)
                    }
                }
            }
        }
    }

    /**
     * Holds the most recent loadComments coroutine. refreshTalreNo checks it to skip overlapping
     * refreshes, and sortComments joins it so that regrouping sees the loaded comments.
     */
    private var refreshJob: Job? = null

    /**
     * Mirrors the "user_uuid" saved-state entry, with null when it is absent. stateIn uses
     * WhileSubscribed, so the upstream runs only while collected; the collector in init keeps it
     * active for the life of viewModelScope.
     */
    private val userUuidFlow: StateFlow<String?> =
        handle.getStateFlow<String?>(key = "user_uuid", initialValue = null)
            .flatMapLatest {
                flow {
                    emit(it)
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null,
            )

    /**
     * A StateFlow does not re-emit a value equal to the current one, so setting the same uuid
     * again does not start a second load.
     */
    init {
        viewModelScope.launch {
            userUuidFlow
                .collect {
                    loadComments(userUuid = it)
                }
        }
    }

    private fun loadComments(userUuid: String?) {
        // Cancelling first keeps a slower load for an earlier uuid from writing its result over
        // the newer one.
        refreshJob?.cancel()
        refreshJob =
            viewModelScope.launch {
                val comments =
                    if (userUuid != null) {
                        Timber.tag("Comments").d("Load comments by user=$userUuid")
                        // A given uuid marks the screen as logged in and turns on both the
                        // refreshing and loading flags. The success and failure branches below
                        // clear these flags again.
                        mutableUiState.update { it.copy(isRefreshing = true, isLoggedIn = true, isLoading = true) }
                        historyRepository.getRecentActivity(userUuid)
                    } else {
                        mutableUiState.update { it.copy(isLoggedIn = false) }
                        Timber.tag("Comments").d("Load comments by user")
                        // Without a saved uuid, the history is requested for the current user id,
                        // or for empty text when there is none.
                        historyRepository.getRecentActivity(vfUserRepository.getCurrentUserId().orEmpty())
                    }

                when (comments) {
                    is Success -> {
                        val currentComments = comments.value.comments

                        // The profile is fetched only for an explicit uuid. Otherwise currentUser
                        // stays null.
                        val currentUser =
                            if (userUuid != null) {
                                Timber.tag("Comments").d("Load user $userUuid")
                                when (val userResult = vfUserRepository.getUser(userUuid)) {
                                    is Success -> userResult.value
                                    is Failure -> {
                                        // If the profile fails to load, the history that was
                                        // already fetched is dropped. Only the error message is
                                        // set, and the old comments stay in state.
                                        Timber.tag("Comments").e(userResult.error, "Error fetching user")
                                        mutableUiState.update {
                                            it.copy(
                                                errorMessage = userResult.error.localizedMessage,
                                                isRefreshing = false,
                                                isLoading = false,
                                            )
                                        }
                                        return@launch
                                    }
                                }
                            } else {
                                null
                            }

                        // The sort type is read from the current state, so a reload keeps whatever
                        // grouping mode the user picked earlier.
                        val sortType = uiState.value.sortType
                        val groupedComments =
                            groupByType(
                                type = sortType,
                                commentGroup = currentComments,
                            )

                        mutableUiState.update {
                            it.copy(
                                comments = currentComments,
                                sortType = sortType,
                                groupedComments = groupedComments,
                                currentUser = currentUser,
                                errorMessage = null,
                                isRefreshing = false,
                                isLoading = false,
                                isEmpty = currentComments.isEmpty(),
                            )
                        }
                    }
                    is Failure -> {
                        // On failure, the earlier comments and groups stay in place, and only the
                        // error message and loading flags change.
                        Timber.tag("Comments").e(comments.error, "Error fetching comments history")
                        mutableUiState.update {
                            it.copy(
                                errorMessage = comments.error.localizedMessage,
                                isRefreshing = false,
                                isLoading = false,
                            )
                        }
                    }
                }
            }
    }

    private fun refreshTalreNo() {
        // A refresh is ignored while a load is still running. It is not queued.
        if (refreshJob?.isActive == true) return
        viewModelScope.launch {
            // first() on the StateFlow returns its current value at once, without waiting for a
            // new emission.
            val currentUserUuid = userUuidFlow.first()
            loadComments(currentUserUuid)
        }
    }

    /**
     * A null URL becomes empty text before ArticleUrl derives the article id.
     */
    private fun normalizeUrl(url: String?) =
        ArticleUrl(url.orEmpty()).articleId

    /**
     * Builds the grouped map shown on screen, keyed by a CommentGroup that carries the article id
     * and headline. It returns an empty map when no user id can be found or when that user's
     * profile fails to load.
     */
    private suspend fun groupByType(
        type: CommentViewMode,
        commentGroup: List<VfComment>,
    ): Map<CommentGroup, List<ArticleCommentState>> {
        // The uuid from saved state takes priority over the current user id. When both are null,
        // the function ends here with an empty map.
        val currentUserUuid = userUuidFlow.first() ?: vfUserRepository.getCurrentUserId() ?: return mapOf()
        val currentUser =
            when (val userResult = vfUserRepository.getUser(currentUserUuid)) {
                is Success -> userResult.value
                is Failure -> {
                    Timber.tag("Comments").e(userResult.error, "Error fetching user")
                    return mapOf()
                }
            }

        val groupedComments =
            when (type) {
                // ViewAsList buckets comments by contentUuid, while ByArticle below buckets them
                // by containerUuid. For example, three comments whose containerUuid values are A,
                // A and B give two ByArticle groups, A with two comments and B with one.
                CommentViewMode.ViewAsList -> {
                    commentGroup
                        .groupBy { it.contentUuid }
                        .mapKeys { (key, value) ->
                            val metadata = value.first().metadata
                            CommentGroup(
                                uuid = key,
                                articleId = normalizeUrl(metadata.articleUrl),
                                articleHeadline = metadata.articleHeadline,
                            )
                        }
                }
                CommentViewMode.ByArticle -> {
                    commentGroup
                        .groupBy { it.containerUuid }
                        .mapKeys { (key, value) ->
                            val metadata = value.first().metadata
                            CommentGroup(
                                uuid = key,
                                articleId = normalizeUrl(metadata.articleUrl),
                                articleHeadline = metadata.articleHeadline,
                            )
                        }
                }
            }.mapValues { (_, comments) ->
                comments.map { it.toUiComment(currentUser) }
            }

        return groupedComments
    }

    private fun sortComments(action: CommentsListEvent.SelectSortTypeEvent) {
        viewModelScope.launch {
            // Waiting for a running load prevents grouping an outdated or empty comment list and
            // having the load's own result overwrite the new sort.
            if (uiState.value.isLoading) {
                refreshJob?.join()
            }
            Timber.tag("Comments").d("Sort by ${action.type}")
            val type = action.type

            // groupByType suspends and fetches the user again, so each sort change makes a
            // repository call.
            mutableUiState.update {
                it.copy(
                    sortType = type,
                    groupedComments =
                        groupByType(
                            commentGroup = uiState.value.comments,
                            type = type,
                        ),
                )
            }
        }
    }

    private fun trackScreenViewedEvent() {
        viewModelScope.launch {
            // Reads the saved uuid directly rather than through userUuidFlow, so it works even
            // before that flow emits.
            val userUuid: String? = handle["user_uuid"]
            // The opened event is sent only when no uuid was passed in.
            if (userUuid == null) {
                navigationAnalytics.trackCommentsOpened()
            }
        }
    }

    /**
     * Single entry point for UI events. Each event is routed to its handler, and every handler
     * launches its own coroutine.
     */
    fun handleAction(action: CommentsListEvent) {
        when (action) {
            is CommentsListEvent.SelectSortTypeEvent -> sortComments(action)
            CommentsListEvent.RefreshEvent -> refreshTalreNo()
            CommentsListEvent.TrackScreenViewedEvent -> trackScreenViewedEvent()
        }
    }

    /**
     * The flow is cold: each collection repeats the lookup and emits exactly one Result before it
     * completes.
     */
    fun getArticle(articleId: String) =
        flow {
            val offlinePreviewUi = articleRepository.fetchArticle(articleId = articleId)
            // A non-null result from fetchArticle is emitted and ends the flow, so
            // fetchArticleResult is never called in that case.
            if (offlinePreviewUi != null) {
                emit(Result.success(offlinePreviewUi))
                return@flow
            }

            // The repository's Success and Failure are converted into kotlin.Result, and the
            // failure keeps the original error.
            when (val result = articleRepository.fetchArticleResult(articleId = articleId)) {
                is Success -> emit(Result.success(result.value.articleUi))
                is Failure -> emit(Result.failure(result.error))
            }
        }
}
