/*
 * Drives a comment-thread screen by combining the saved thread id and the sort order from
 * uiEventHandle with local state, calling loadThread when either changes. loadThread marks the
 * state as loading, fetches the thread, rebuilds the shared thread list in place, then clears the
 * loading flag. The same SnapshotStateList is passed in by the caller and shared with actionHandle
 * and the state, so each sees the others' edits. User actions and replies are all forwarded to
 * actionHandle.
 */
package articlecomments.thread

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.comment.buildCommentTree
import app.comments.ArticleCommentState
import articlecomments.ui.common.ArticleCommentsStoreFactory as ActionHandleFactory
import articlecomments.ui.common.ArticleCommentsStore as UiEventHandle
import app.comments3.CommentSortOrder
import app.comments.repository.ArticleCommentsRepository
import app.comments.repository.ViafouraUserRepository
import app.comments.state.CommentAction
import app.comments.state.CommentAction as CommentUiEvent
import app.comments.state.ConversationThreadState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CommentsThreadViewModel(
    handle: SavedStateHandle,
    private val articleCommentsRepository: ArticleCommentsRepository,
    private val uiEventHandle: UiEventHandle,
    private val viafouraUserRepository: ViafouraUserRepository,
    private val actionHandleFactory: ActionHandleFactory,
    private val thread: SnapshotStateList<ArticleCommentState>,
) : ViewModel() {
    /**
     * Built once per view model from the factory and given the same thread list this class
     * rebuilds.
     */
    private val actionHandle =
        actionHandleFactory.create(
            commentsRepository = articleCommentsRepository,
            uiEventHandle = uiEventHandle,
            thread = thread,
        )

    /**
     * Defaults to an empty id, so nothing loads until "thread_id" is set in the saved state.
     */
    private val threadIdFlow = handle.getStateFlow("thread_id", "")

    private val state =
        MutableStateFlow(
            ConversationThreadState(
                articleCommentsRepository.article.articleStyle,
                thread = thread,
            ),
        )

    private val comments = uiEventHandle.observeComments()
    private val sortOrder = uiEventHandle.observeTypes().map { (it) }

    // Reloads the thread on every emission while a thread id is set
    val threadState: StateFlow<ConversationThreadState> =
        combine(
            threadIdFlow,
            state,
            sortOrder,
        ) { threadId, state, sortOrder ->
            if (threadId.isNotEmpty() && (threadId != state.threadId || sortOrder != state.sortOrder)) {
                // loadThread writes threadId and sortOrder into state before launching, so the
                // emission that update causes fails this check. For example, id "a" against an
                // empty stored id triggers one load, and the next emission sees "a" and skips it.
                loadThread(threadId, sortOrder)
            }
            state
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = state.value,
        )

    private fun loadThread(
        threadId: String,
        sortOrder: CommentSortOrder,
    ) {
        // Update state to show loading
        state.update { it.copy(isLoading = true, threadId = threadId, sortOrder = sortOrder) }

        viewModelScope.launch {
            // Falls back to the requested id when getComment gives null or no contentUuid; this id
            // is the root passed to buildCommentTree.
            val serverThreadId: String = articleCommentsRepository.getComment(threadId)?.contentUuid ?: threadId
            val result = articleCommentsRepository.getThread(threadId, sortOrder)
            // The list is cleared and refilled in place rather than replaced, since other holders
            // keep references to this same object.
            thread.clear()
            thread.addAll(
                result.thread.buildCommentTree(serverThreadId, viafouraUserRepository.cachedUsers),
            )

            state.update {
                it.copy(
                    isLoading = false,
                    thread = thread,
                )
            }

            // Runs only when the thread is non-empty, sending the last entry through the normal
            // action path.
            thread.lastOrNull()?.let { dispatchAction(CommentAction.ExpandOrCollapseReplays(it)) }
        }
    }

    fun dispatchAction(action: CommentAction) {
        actionHandle.onAction(action)
    }

    fun getComments(): StateFlow<List<CommentUiEvent>> {
        return comments
    }

    fun postReply(message: String) {
        // Does nothing on an empty thread; otherwise it replies to the last entry.
        if (thread.isEmpty()) return
        postReplyTo(message, thread.last())
    }

    fun postReplyTo(
        message: String,
        replyTo: ArticleCommentState,
    ) {
        actionHandle.postReplay(message, replyTo)
    }
}
