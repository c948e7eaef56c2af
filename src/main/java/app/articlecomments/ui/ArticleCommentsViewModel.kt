/*
 * Loads an article's conversation, then its comment pages, and exposes the result as a
 * ConversationState flow for the UI. loadConversation fetches the conversation first and, on
 * success, calls loadFirstBatch, which replaces the comment list from the start. loadMore appends
 * later pages, using the last loaded top-level comment's uuid as a cursor. The comments
 * SnapshotStateList is shared by the state, the action handler and both loaders, so all of them
 * edit one list. A change of sort type restarts from the first page, but only after the
 * conversation has loaded.
 */
package app.articlecomments.ui

import result.Failure
import result.Result
import result.Success
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsTracker
import app.comment.buildCommentTree
import app.comments.ArticleCommentState
import app.comments.state.CommentAction
import app.comments.state.CommentsEffect
import app.comments.state.ConversationState
import app.comments3.VfCommentsBatch as CommentsBatch
import articlecomments.ui.common.ArticleCommentsStore
import articlecomments.ui.common.ArticleCommentsStoreFactory
import com.jaltevio.articlecomments.ui.ArticleCommentsNavigationEvent
import com.jaltevio.domain.model.comments.ViafouraApiException
import com.jaltevio.domain.model.comments.ViafouraApiException.ViafouraApiExceptionType
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.comments.repository.ArticleCommentsRepository
import app.comments.repository.ViafouraUserRepository
import timber.log.Timber
import notifications.NotificationsRepository
import config.FlavorConfig

class ArticleCommentsViewModel(
  private val articleCommentsRepository: ArticleCommentsRepository,
  private val uiEventHandle: ArticleCommentsStore,
  private val viafouraUserRepository: ViafouraUserRepository,
  actionHandleFactory: ArticleCommentsStoreFactory,
  private val analyticsTracker: AnalyticsTracker,
  private val comments: SnapshotStateList<ArticleCommentState>,
  private val notificationsRepository: NotificationsRepository,
  flavorConfig: FlavorConfig,
) : ViewModel() {

  /**
   * The handler gets the same comments list the state exposes, so dispatched actions and posts
   * change what the UI shows without copying it.
   */
  private val actionHandle = actionHandleFactory.create(articleCommentsRepository, uiEventHandle, comments)

  private val article = articleCommentsRepository.article

  private val mutableState = MutableStateFlow(
    ConversationState(
      articleHeadline = article.summaryText,
      articleStyle = article.articleStyle,
      comments = comments,
      flavorTheme = flavorConfig.flavorTheme,
    )
  )

  val state = mutableState.asStateFlow()

  val sortTypes = uiEventHandle.observeComments()

  /**
   * The sort collector starts before loading, so the current sort value it receives first arrives
   * while isLoaded is false and is skipped; the first page is then loaded once, by
   * loadConversation.
   */
  init {
    collectSortTypeStream()
    loadConversation()
  }

  private fun trackError(error: String) {
    analyticsTracker.trackError(article, error)
  }

  private fun trackView() {
    analyticsTracker.trackViewed(article)
  }

  private fun collectSortTypeStream() {
    viewModelScope.launch {
      uiEventHandle.observeTypes().collect {
        // Until the conversation has loaded, sort changes are ignored; the page fetched after
        // loading reads the latest sort value anyway.
        if(state.value.isLoaded) loadFirstBatch()
      }
    }
  }

  private fun loadConversation() {
    // isRefreshing is cleared later, either on failure here or by loadFirstBatch.
    mutableState.update { it.copy(isRefreshing = true) }

    viewModelScope.launch {
      when (val result = articleCommentsRepository.fetchConversation()) {
        is Success -> {
          trackView()
          mutableState.update { it.copy(isLoaded = true) }
          loadFirstBatch()
        }

        is Failure -> {
          val exception = result.error
          Timber.tag("Comments").d("Conversation load failure $exception")

          (exception as? ViafouraApiException).also { vEx ->
            mutableState.update { it.copy(isRefreshing = false, loadError = vEx?.message ?: exception.message ?: "load failure") }
            // Network errors show a connection effect and HTTP errors go to analytics with the API
            // error text, or an empty string. Any other exception is only logged.
            when (vEx?.type) {
              ViafouraApiExceptionType.Network ->
                uiEventHandle.handleEffect(CommentsEffect.ShowConnectionErrorEffect)

              ViafouraApiExceptionType.Http ->
                trackError(vEx?.apiError?.error ?: "")

              else -> Timber.e(vEx)
            }
          }
        }
      }
    }
  }

  // only used for initial load or sort order change (ie loading comments from the beginning)
  private suspend fun loadFirstBatch() : Result<CommentsBatch, Throwable> {
    val sortOrder = uiEventHandle.observeTypes().value
    return when (val result = articleCommentsRepository.fetchComments(sortOrder, pageSize = 25)) {
      is Success -> {
        val payload = result.value
        // The list is cleared and refilled in place because other holders keep this exact
        // instance.
        comments.clear()
        comments.addAll(
          payload.comments.buildCommentTree(
            thread = payload.contentContainerUuid,
            authors = viafouraUserRepository.cachedUsers,
          ),
        )
        mutableState.update {
          it.copy(
            isActive = !payload.isConversationClosed,
            isRefreshing = false,
            comments = comments,
            loadError = null,
            moreContentAvailable = payload.moreAvailable,
            lastLoadedCommentUuid = if (payload.moreAvailable) {
              // The cursor is the last top-level entry of the built tree, not the last raw
              // comment. With 25 fetched and more available, it is that entry's uuid; with none
              // available, it is null.
              comments.lastOrNull()?.uuid
            } else {
              null
            }
          )
        }
        // Scrolls to the top because the list now starts from the beginning.
        uiEventHandle.handleEffect(CommentsEffect.ScrollToEffect(0))
        result
      }

      is Failure -> {
        // On failure the existing comments stay and only the error is set.
        mutableState.update { it.copy(isRefreshing = false, loadError = result.error.message) }
        result
      }
    }
  }

  fun isNotificationsEnabled() = notificationsRepository.isEnabled()

  fun dispatch(action: CommentAction) {
    actionHandle.onAction(action)
  }

  fun loadMore() {
    viewModelScope.launch {
      // This is computed from state before the fetch. For example, batchNumber 1 becomes 2 and is
      // stored only on success.
      val nextBatchNumber = state.value.batchNumber.inc()
      // The before-uuid cursor is the value saved by the previous successful load.
      val beforeUUID = state.value.lastLoadedCommentUuid
      val sortOrder = uiEventHandle.observeTypes().value
      mutableState.update { it.copy(isLoadingMoreComments = true) }
      when (val result = articleCommentsRepository.fetchComments(sortOrder = sortOrder, pageSize = 25, beforeUuid = beforeUUID)) {
        is Success -> {
          val batch = result.value
          Timber.tag("Comments").d("Batch load success")
          val ll = batch.comments.buildCommentTree(
            thread = batch.contentContainerUuid,
            authors = viafouraUserRepository.cachedUsers,
          )
          comments.addAll(ll)
          mutableState.update {
            it.copy(
              isActive = !batch.isConversationClosed,
              isRefreshing = false,
              comments = comments,
              moreContentAvailable = batch.moreAvailable,
              batchNumber = nextBatchNumber,
              isLoadingMoreComments = false,
              lastLoadedCommentUuid = if (batch.moreAvailable) {
                // The cursor comes from this batch only, so the next page continues after the
                // newly appended entries.
                ll.lastOrNull()?.uuid
              } else {
                null
              },
            )
          }
        }

        is Failure -> {
          Timber.tag("Comments").d("Batch load failure")
          // A failed page keeps the loaded comments and clears the loading-more flag so the UI can
          // offer a retry.
          mutableState.update { it.copy(isRefreshing = false, loadError = result.error.message, isLoadingMoreComments = false) }
        }
      }
    }
  }

  fun postComment(message: String) {
    actionHandle.postComment(message)
  }

  fun postReply(message: String, replyTo: ArticleCommentState) {
    // Delegates to the handler's postReplay as named.
    actionHandle.postReplay(message, replyTo)
  }

  fun reloadConversation() {
    // Starts over, including the conversation fetch and analytics view tracking.
    loadConversation()
  }

  fun subscribeToRequests() {
    // The UI event is sent from a coroutine in viewModelScope.
    viewModelScope.launch {
      uiEventHandle.sendUiEvent(ArticleCommentsNavigationEvent.RequestSubscription)
    }
  }
}
