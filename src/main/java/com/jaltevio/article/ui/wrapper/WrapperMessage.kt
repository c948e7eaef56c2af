/*
 * Sealed messages accepted by the executor's dispatchWrapperMessage, each carrying either an
 * ArticleUi with optional UTM parameters or a Topic.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Topic

sealed class WrapperMessage {
    data class SetCurrentArticle(val articleUi: ArticleUi, val utmParams: String?) : WrapperMessage()
    data class SetCurrentTopic(val topic: Topic) : WrapperMessage()
}
