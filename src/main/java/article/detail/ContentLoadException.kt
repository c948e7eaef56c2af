/*
 * Exception for a failed content load; any null argument shows as "null" in its message.
 */
package article.detail

import com.jaltevio.domain.model.content.Content

class ContentLoadException(
    topic: String?,
    articleId: String?,
    content: Content?
) : Exception("topicKey=$topic, articleId=$articleId, Content: $content")
