/*
 * Contract for a store that takes comment actions, exposes the comment list and chosen sort order
 * as StateFlows, and emits navigation events and effects as SharedFlows. Suspending methods send
 * events and handle effects.
 */
package articlecomments.ui.common

import app.comments3.CommentSortOrder as CommentType
import app.comments.state.CommentAction
import app.comments.state.CommentsEffect
import com.jaltevio.articlecomments.ui.ArticleCommentsNavigationEvent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.reflect.KClass

interface ArticleCommentsStore {

    fun dispatchEvent(event: CommentAction)
    fun observeUiEvents(): SharedFlow<ArticleCommentsNavigationEvent>
    suspend fun sendUiEvent(event: ArticleCommentsNavigationEvent)
    fun observeComments(): StateFlow<List<CommentAction>>


    suspend fun handleEffect(effect: CommentsEffect)
    fun selectType(type: CommentType)
    fun observeTypes(): StateFlow<CommentType>

    suspend fun addDismissibleEvent(event: CommentAction)
    fun observeEffects(): SharedFlow<CommentsEffect>

    /**
     * Registers a factory that produces actions of class T; unregisterMapper removes one by the
     * same KClass key.
     */
    fun <T : CommentAction> registerMapper(
        kClass: KClass<T>,
        transform: () -> T
    )
    fun unregisterMapper(kClass: KClass<out CommentAction>)
}
