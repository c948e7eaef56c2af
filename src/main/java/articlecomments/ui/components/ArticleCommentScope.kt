package articlecomments.ui.components

import app.theme.LayerScheme
import app.comments.ArticleCommentState
import com.jaltevio.domain.model.ArticleStyle
import kotlin.Unit
import app.comments.state.CommentAction
import p0.k_2
import u0.Composer

interface ArticleCommentScope {
	fun colorScheme(composer: Composer, changed: Int): LayerScheme

	fun action(): Function1<CommentAction, Unit>

	fun articleStyle(): ArticleStyle

	fun uiComment(): ArticleCommentState

	fun cardColors(composer: Composer, changed: Int): k_2
}
