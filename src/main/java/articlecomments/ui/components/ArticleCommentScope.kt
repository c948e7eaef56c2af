/*
 * Defines what comment composables can read from their enclosing scope: theme colors, the article
 * style, the comment's state and the callback that takes CommentAction events.
 */
package articlecomments.ui.components

import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import app.theme.LayerScheme
import app.comments.ArticleCommentState
import com.jaltevio.domain.model.ArticleStyle
import kotlin.Unit
import app.comments.state.CommentAction

interface ArticleCommentScope {
	@Composable
	fun colorScheme(): LayerScheme

	fun action(): Function1<CommentAction, Unit>

	fun articleStyle(): ArticleStyle

	fun uiComment(): ArticleCommentState

	@Composable
	fun cardColors(): CardColors
}
