/*
 * Holds comment actions and the selected sort order as in-memory state flows, and passes
 * navigation events and effects through shared flows. dispatchEvent appends actions,
 * registerMapper replaces them by class, and unregisterMapper removes them by class.
 * addDismissibleEvent chains these steps: it appends an action, waits, then removes that action's
 * class.
 */
package articlecomments.ui.common

import app.comments3.CommentSortOrder
import app.comments.state.CommentAction
import app.comments.state.CommentsEffect
import com.jaltevio.articlecomments.ui.ArticleCommentsNavigationEvent
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SharedArticleCommentsUiEventsHandler : ArticleCommentsStore {
    private val eventsState = MutableStateFlow<List<CommentAction>>(emptyList())
    override fun observeComments(): StateFlow<List<CommentAction>> = eventsState.asStateFlow()

    private val sortOrderState: MutableStateFlow<CommentSortOrder> =
        MutableStateFlow(CommentSortOrder.Newest)
    override fun observeTypes(): StateFlow<CommentSortOrder> = sortOrderState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and a
     * value sent while nobody collects is lost.
     */
    private val uiEventsChannel = MutableSharedFlow<ArticleCommentsNavigationEvent>()
    override fun observeUiEvents(): SharedFlow<ArticleCommentsNavigationEvent> =
        uiEventsChannel.asSharedFlow()

    private val effectsChannel = MutableSharedFlow<CommentsEffect>()
    override fun observeEffects(): SharedFlow<CommentsEffect> = effectsChannel.asSharedFlow()

    /**
     * Matching uses the exact runtime class, so subclasses of kClass are left alone; transform
     * runs once for each match, and with no match the list is unchanged.
     */
    override fun <T : CommentAction> registerMapper(kClass: KClass<T>, transform: () -> T) {
        eventsState.update { currentList ->
            currentList.map { item ->
                if (item::class == kClass) transform() else item
            }
        }
    }

    /**
     * This removes every action of that exact class, not only one.
     */
    override fun unregisterMapper(kClass: KClass<out CommentAction>) {
        eventsState.update { currentList ->
            currentList.filter { it::class != kClass }
        }
    }

    override suspend fun handleEffect(effect: CommentsEffect) {
        effectsChannel.emit(effect)
    }

    override suspend fun sendUiEvent(event: ArticleCommentsNavigationEvent) {
        uiEventsChannel.emit(event)
    }

    override fun dispatchEvent(event: CommentAction) {
        eventsState.update { currentList -> currentList + event }
    }

    override fun selectType(type: CommentSortOrder) {
        sortOrderState.value = type
    }

    override suspend fun addDismissibleEvent(event: CommentAction) {
        dispatchEvent(event)
        // Show the event for a second, then drop every event of its type.
        delay(1000)
        // If the coroutine is cancelled during the delay, this line never runs and the action
        // stays in the list.
        unregisterMapper(event::class)
    }
}
