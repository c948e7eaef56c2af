package app.comments.state

import conversation.ConversationSortOrder
import com.jaltevio.domain.model.ArticleStyle
import app.comments.ArticleCommentState
import e1.r_2

data class ConversationThreadState(
    val articleStyle: ArticleStyle = ArticleStyle.None,
    val isActive: Boolean = true,
    val isLoading: Boolean = true,
    val threadId: String = "",
    val thread: r_2<ArticleCommentState>,
    val sortOrder: ConversationSortOrder = ConversationSortOrder.Newest,
)
