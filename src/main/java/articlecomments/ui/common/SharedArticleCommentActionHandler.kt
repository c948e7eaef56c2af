/*
 * Runs the user actions of an article comment screen: posting comments and replies, liking,
 * disliking, reporting, expanding comments and loading authors. Each public entry point launches a
 * coroutine on the handler's own scope, checks login or connectivity, and then runs the network
 * call on ioDispatcher through a small callable object such as RemoveCommentLikeAction. Results
 * flow back by replacing the affected entry in the shared snapshot lists, so the UI recomposes, or
 * by sending events, effects and temporary action mappers to the ArticleCommentsStore. A failed
 * call becomes a dismissible failure event, a connection error effect or an analytics error.
 */
package articlecomments.ui.common

import result.Failure
import result.Success
import app.comment.replaceComment
import app.comments.ArticleCommentState
import app.comments3.CommentUserAction
import app.comments.state.CommentAction
import app.comments.state.CommentAction.UserActionFailure.ActionType
import app.comments.repository.ArticleCommentsRepository as CommentsRepository
import kotlinx.coroutines.CoroutineScope
import app.analytics3.AnalyticsTracker
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import app.comment.toUserInfo
import app.comments3.CommentSortOrder
import app.comments.state.CommentAction as CommentAction2
import app.comments.state.CommentsEffect
import app.comments.state.UserState
import app.comments.state.toUserState
import com.jaltevio.articlecomments.ui.ArticleCommentsNavigationEvent
import articlecomments.ui.components.PostCommentNotificationState as PostCommentNotification
import com.jaltevio.domain.model.comments.ViafouraApiException
import com.jaltevio.domain.model.comments.ViafouraApiException.ViafouraApiExceptionType
import auth2.SessionManager2 as LoginRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkMonitor
import app.comments.repository.ArticleCommentsRepository
import app.comments.repository.ViafouraUserRepository as UsersRepository
import timber.log.Timber

/**
 * Holds two store references and two comment lists; the shown code mutates comments only from the
 * like and report callbacks and thread from the expand, author and insert paths.
 */
class SharedArticleCommentActionHandler(
    internal val commentsRepository: CommentsRepository,
    internal val uiEventHandler: ArticleCommentsStore,
    internal val comments: SnapshotStateList<ArticleCommentState>,
    internal val articleCommentsRepository: ArticleCommentsRepository,
    internal val uiEventHandle: ArticleCommentsStore,
    internal val thread: SnapshotStateList<ArticleCommentState>,
    internal val networkMonitor: NetworkMonitor,
    internal val usersRepository: UsersRepository,
    private val loginRepository: LoginRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val dispatcher: CoroutineDispatcher,
    internal val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Callable block passed to withContext, so removeLike on the repository runs on whatever
     * dispatcher the caller chose.
     */
    class RemoveCommentLikeAction(
        private val handler: SharedArticleCommentActionHandler,
        private val state: ArticleCommentState
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * A successful call updates the matching entry in the handler's comments list; a failure
         * only posts a DeleteLike failure event and leaves the list untouched.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            when (
                handler.commentsRepository.removeLike(state.uuid)
            ) {
                is Success ->
                    handler.comments.replaceComment(state) {
                        removeLike(state)
                    }

                is Failure ->
                    handler.uiEventHandler.addDismissibleEvent(
                        CommentAction.UserActionFailure(
                            ActionType.DeleteLike
                        )
                    )
            }
        }

        /**
         * Undoes a like locally: a comment with 5 likes and LIKE in its actions becomes 4 likes
         * with LIKE removed, without refetching from the server.
         */
        private fun removeLike(state: ArticleCommentState): ArticleCommentState {
            val currentComment = state.model
            return state.copy(
                model = currentComment.copy(
                    totalLikes = currentComment.totalLikes - 1,
                    actions = currentComment.actions - CommentUserAction.LIKE
                )
            )
        }
    }

    /**
     * Same shape as RemoveCommentLikeAction, but for sending a report on the comment's uuid.
     */
    class ReportCommentAcceptedAction(
        private val handler: SharedArticleCommentActionHandler,
        private val state: ArticleCommentState
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            when (
                handler.commentsRepository.report(state.uuid)
            ) {
                is Success ->
                    handler.comments.replaceComment(state) {
                        markFlagged(state)
                    }

                is Failure ->
                    handler.uiEventHandler.addDismissibleEvent(
                        CommentAction.UserActionFailure(
                            ActionType.Report
                        )
                    )
            }
        }

        /**
         * Adding FLAG to actions is what makes reportComment ignore later report requests for this
         * comment.
         */
        private fun markFlagged(comment: ArticleCommentState): ArticleCommentState {
            val currentComment = comment.model
            return comment.copy(
                model = currentComment.copy(
                    actions = currentComment.actions + CommentUserAction.FLAG
                )
            )
        }
    }

    /**
     * Every launch in this class runs on dispatcher; only the repository calls move to
     * ioDispatcher through withContext.
     */
    private val coroutineScope = CoroutineScope(dispatcher)

    /**
     * Fire and forget: the action is handed to CommentActionContinuation as the coroutine body,
     * and nothing is returned to the caller.
     */
    fun onAction(action: CommentAction) {
        coroutineScope.launch(block = CommentActionContinuation(this, action))
    }

    fun postComment(message: String) {
        Timber.tag("Comments").d("Action Post comment")

        // The PostComment event is dispatched only after authentication passes, so a logged out
        // user gets a navigation request instead of a pending post.
        coroutineScope.launch {
            if (checkRequiredAuthentication()) {
                uiEventHandle.dispatchEvent(CommentAction2.PostComment())
                withContext(
                    ioDispatcher,
                    PostCommentContinuation(this@SharedArticleCommentActionHandler, message)
                )
            }
        }
    }

    fun postReplay(message: String, replyTo: ArticleCommentState) {
        Timber.tag("Comments").d("Action Post reply")

        // Same flow as postComment, with the target comment passed on to PostReplayContinuation.
        coroutineScope.launch {
            if (checkRequiredAuthentication()) {
                uiEventHandle.dispatchEvent(CommentAction2.PostComment())
                withContext(
                    ioDispatcher,
                    PostReplayContinuation(this@SharedArticleCommentActionHandler, message, replyTo)
                )
            }
        }
    }

    /**
     * Returns true only for a logged in user; the other two states send a navigation event asking
     * for login or a display name and return false, so callers simply stop.
     */
    suspend fun checkRequiredAuthentication(): Boolean {
        return when (getUserState()) {
            UserState.LoggedIn -> true

            UserState.LoggedOut -> {
                uiEventHandle.sendUiEvent(ArticleCommentsNavigationEvent.RequestAuthentication)
                false
            }

            UserState.LoggedInDisplayNameRequired -> {
                uiEventHandle.sendUiEvent(ArticleCommentsNavigationEvent.RequestDisplaynameUpdate)
                false
            }
        }
    }

    internal suspend fun getUserState(): UserState {
        // Reads just the first emission of the user info flow; a null value counts as logged out.
        val userInfo = loginRepository.observeUserInfo().first()
        return userInfo?.toUserState() ?: UserState.LoggedOut
    }

    internal suspend fun openTalreNo(uuid: String) {
        uiEventHandle.sendUiEvent(ArticleCommentsNavigationEvent.OpenTalreNo(uuid))
    }

    /**
     * Does nothing while offline; on success the comment in thread is replaced by a copy with the
     * loaded author, and on failure the author uuid and error are only logged.
     */
    internal fun fetchUser(uiComment: ArticleCommentState) {
        coroutineScope.launch {
            if (networkMonitor.isOnline.first()) {
                val user = usersRepository.getUser(uiComment.model.authorUuid)
                if (user is Success) {
                    thread.replaceComment(
                        uiComment
                    ) { uiComment.copy(author = user.value.toUserInfo()) }
                }
                if (user is Failure) {
                    Timber.tag("Comments")
                        .w("User load fail: \"${uiComment.model.authorUuid}\", ${user.error}")
                }
            }
        }
    }

    internal suspend fun sendFeedbackEmailForBlockedComment(uiComment: ArticleCommentState) {
        uiEventHandle.sendUiEvent(
            ArticleCommentsNavigationEvent.SendFeedbackEmailForBlockedComment(
                uiComment.model
            )
        )
    }

    /**
     * Clears the pending post notification first, then reacts to the error type.
     */
    internal suspend fun onPostFailure(exception: Throwable) {
        Timber.tag("Comments").d("Failed to post comment")
        updatePostUiNotification(false)
        (exception as? ViafouraApiException).also {
            Timber.tag("Comments").d(it.toString())
            when (it?.type) {
                ViafouraApiExceptionType.Network -> {
                    uiEventHandle.handleEffect(CommentsEffect.ShowConnectionErrorEffect)
                }

                ViafouraApiExceptionType.Http -> {
                    // An HTTP error without an apiError message is tracked with an empty string.
                    trackPostError(it?.apiError?.error ?: "")
                }

                else -> {
                    Timber.e(it)
                }
            }
        }
    }

    /**
     * Flips isExpanded on a copy; the replacement is what makes the replies show or hide in
     * thread.
     */
    internal fun toggleCommentExpanded(uiComment: ArticleCommentState) {
        thread.replaceComment(uiComment) {
            uiComment.copy(isExpanded = uiComment.isExpanded.not())
        }
    }

    /**
     * Computes the flat row index of a comment as it is shown: each comment takes one row, and its
     * replies count only while it is expanded. For [A expanded with replies B and C, D], looking
     * up D gives A=0, B=1, C=2, so the result is true to 3.
     */
    fun List<ArticleCommentState>.findCommentPosition(
        commentUuid: String,
        positionInit: Int = 0
    ): Pair<Boolean, Int> {
        var position = positionInit
        for (comment in this) {
            if (comment.uuid == commentUuid) {
                return true to position
            }
            position++
            if (comment.replies.isNotEmpty() && comment.isExpanded) {
                val (found, newPosition) = comment.replies.findCommentPosition(
                    commentUuid, position
                )
                if (found) {
                    return true to newPosition
                } else {
                    // Not found in this subtree, so keep the row count after the visible replies
                    // and continue with the next sibling.
                    position = newPosition
                }
            }
        }
        // When nothing matches, the second value is the total number of visible rows counted from
        // positionInit.
        return false to position
    }

    internal suspend fun insertComment(uiComment: ArticleCommentState) {
        // Reads the current sort order once, so the insert reflects the order at the time of the
        // call.
        val sortOption = uiEventHandle.observeTypes()
            .value

        when (sortOption) {
            CommentSortOrder.Newest -> {
                // Scroll to new
                thread.add(0, uiComment)
                uiEventHandle.handleEffect(CommentsEffect.ScrollToEffect(0))
            }
            else -> {
                // Scroll to correct location
                thread.add(uiComment)

                // The appended comment is top level, so its row index depends on how many replies
                // are expanded above it, which is why the index is computed instead of using the
                // list index.
                val (found, position) = thread.findCommentPosition(uiComment.uuid)
                if (found) {
                    uiEventHandle.handleEffect(CommentsEffect.ScrollToEffect(position))
                }
            }
        }
    }

    internal suspend fun commentActionAuthenticated(action: CommentAction) {
        Timber.tag("Comments").d("Action ${action.javaClass.simpleName}")
        // Connectivity is checked once before dispatching; action types not listed here are
        // ignored.
        if (networkMonitor.isOnline.first()) {
            when (action) {
                is CommentAction.Like -> likeComment(action.uiComment)
                is CommentAction.RemoveLike -> removeCommentLike(action.uiComment)
                is CommentAction.Dislike -> dislikeComment(action.uiComment)
                is CommentAction.RemoveDislike -> removeCommentDislike(action.uiComment)
                is CommentAction.ReportRequest -> reportComment(action.uiComment)
                is CommentAction.ReportRequestDenied -> cancelReportRequest()
                is CommentAction.ReportRequestAccepted -> reportCommentAccepted(action.uiComment)
                else -> Unit
            }
        } else {
            uiEventHandle.handleEffect(CommentsEffect.ShowConnectionErrorEffect)
        }
    }

    private fun reportComment(uiComment: ArticleCommentState) {
        // Already flagged comments are ignored; otherwise a FlagComment event with no confirmation
        // yet is dispatched so the user can confirm.
        if (uiComment.model.actions.contains(CommentUserAction.FLAG).not()) {
            uiEventHandle.dispatchEvent(
                CommentAction2.FlagComment(
                    uiComment = uiComment,
                    isConfirmationObtained = false
                )
            )
        }
    }

    private fun reportCommentAccepted(uiComment: ArticleCommentState) {
        // Both confirming and denying remove the FlagComment mapper; confirming then sends the
        // report.
        uiEventHandle.unregisterMapper(CommentAction2.FlagComment::class)
        coroutineScope.launch {
            withContext(
                ioDispatcher,
                ReportCommentAcceptedAction(this@SharedArticleCommentActionHandler, uiComment)
            )
        }
    }

    private fun cancelReportRequest() {
        uiEventHandle.unregisterMapper(CommentAction2.FlagComment::class)
    }

    private fun likeComment(uiComment: ArticleCommentState) {
        coroutineScope.launch {
            withContext(
                ioDispatcher,
                LikeCommentContinuation(this@SharedArticleCommentActionHandler, uiComment)
            )
        }
    }

    private fun trackPostError(error: String) {
        analyticsTracker.trackError(articleCommentsRepository.article, error)
    }

    internal fun trackPostSuccess() {
        analyticsTracker.trackAdded(articleCommentsRepository.article)
    }

    internal suspend fun updatePostUiNotification(success: Boolean) {
        // While registered, the mapper turns PostComment actions into one carrying Successful or
        // Failed.
        uiEventHandle.registerMapper(CommentAction2.PostComment::class) {
            if (success) {
                CommentAction2.PostComment(PostCommentNotification.Successful)
            } else {
                CommentAction2.PostComment(PostCommentNotification.Failed)
            }
        }
        // Keeps the result notification in place for one second before removing the mapper; the
        // calling coroutine is suspended for that time.
        delay(1000)
        uiEventHandle.unregisterMapper(CommentAction2.PostComment::class)
    }

    private fun dislikeComment(uiComment: ArticleCommentState) {
        coroutineScope.launch {
            withContext(
                ioDispatcher,
                DislikeCommentContinuation(this@SharedArticleCommentActionHandler, uiComment)
            )
        }
    }

    private fun removeCommentDislike(uiComment: ArticleCommentState) {
        coroutineScope.launch {
            withContext(
                ioDispatcher,
                RemoveDislikeContinuation(this@SharedArticleCommentActionHandler, uiComment)
            )
        }
    }

    private fun removeCommentLike(uiComment: ArticleCommentState) {
        coroutineScope.launch {
            withContext(
                ioDispatcher,
                RemoveCommentLikeAction(this@SharedArticleCommentActionHandler, uiComment)
            )
        }
    }

    /** Recursive over each comment by traversing the tree. */
    internal fun ArticleCommentState.collectExpandedUuids(uuids: MutableSet<String>) {
        // Adds the uuid of every expanded comment at any depth, visiting parents before their
        // replies.
        if (isExpanded) uuids.add(uuid)
        replies.forEach {
            it.collectExpandedUuids(uuids)
        }
    }

    /**
     * Rebuilds the tree so a comment is expanded only if its uuid is in uuids, such as a set
     * filled by collectExpandedUuids. Each matched uuid is removed from the set, so it applies to
     * the first match in pre-order. Once the set is empty, the remaining subtrees are returned
     * unchanged and keep their own isExpanded values.
     */
    internal fun ArticleCommentState.pruneCommentTree(uuids: MutableSet<String>): ArticleCommentState {
        if (uuids.isEmpty()) return this
        val contains = uuids.contains(uuid)
        if (contains) uuids.remove(uuid)
        return copy(
            replies = if (replies.isEmpty()) replies else replies.map { it.pruneCommentTree(uuids) }.toMutableStateList(),
            isExpanded = contains
        )
    }
}
