/*
 * Persistence contract for tags: saving, toggling selection with an order index, shifting indices
 * after removal, and lookup by id.
 */
package app.tags

import com.jaltevio.data.news.db.tag.TagDbo
import com.jaltevio.domain.model.Tag

interface TagStore {

    val selectedTags: List<TagDbo>

    suspend fun saveTag(tag: Tag)

    suspend fun setTagSelected(tagId: Long, isSelected: Boolean, selectedCount: Long)

    suspend fun adjustIndicesAfterRemoval(removedIndex: Long)

    fun findTag(tagId: Long): TagDbo?
}
