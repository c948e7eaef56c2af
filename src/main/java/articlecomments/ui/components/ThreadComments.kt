/*
 * Offers thread-facing names for the shared comment rendering: one call adds a comment with its
 * replies to a lazy list, the other shows the screen's comment events.
 */
package articlecomments.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.comments.ArticleCommentState
import app.comments.state.CommentAction
import com.jaltevio.domain.model.ArticleStyle

/**
 * isCommentingEnabled goes on as isFlagged, indent as the content padding and separatorColor as
 * the background; the defaults give no indent and a transparent background.
 */
fun LazyListScope.articleCommentItem(
    modifier: Modifier = Modifier,
    articleComment: ArticleCommentState,
    articleStyle: ArticleStyle = ArticleStyle.None,
    isCommentingEnabled: Boolean,
    onCommentAction: (CommentAction) -> Unit,
    indent: PaddingValues = PaddingValues(0.dp),
    separatorColor: Color = Color.Transparent,
) = addArticleCommentWithReplies(
    modifier = modifier,
    model = articleComment,
    articleStyle = articleStyle,
    isFlagged = isCommentingEnabled,
    action = onCommentAction,
    contentPadding = indent,
    background = separatorColor,
)

@Composable
fun ThreadCommentsOverlay(
    modifier: Modifier,
    events: List<CommentAction>,
    action: (CommentAction) -> Unit,
) = ArticleCommentsScreenEvents(modifier, events, action)
