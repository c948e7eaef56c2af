package app.article

import s50.t_2
import s50.x_2
import s50.y_2

data class ArticleNotification(
    val articleId: String,
    val headline: String,
    val title: String = "",
    val receivedAt: t_2 = y_2.b(
        s50.a_2.a_3.a.a(),
        x_2.Companion.a(),
    ),
    val isRead: Boolean = false,
)
