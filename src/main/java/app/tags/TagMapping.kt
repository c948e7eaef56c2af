/*
 * Converts a stored TagDbo to a Tag, parsing tagId as Int.
 */
package app.tags

import com.jaltevio.data.news.db.tag.TagDbo
import com.jaltevio.domain.model.Tag

fun TagDbo.toTag() = Tag(
        tagId.toInt(), name, isSelected, orderIndex
)
