/*
 * Realm-backed TagStore that keeps tags as TagDbo rows whose tagId is the numeric id written as a
 * string. Each mutation runs inside one realm.write transaction through a private extension that
 * receives the write scope, while reads query the realm directly. Selected tags carry an
 * orderIndex, and deselected ones hold -1.
 */
package app.tags

import com.jaltevio.data.news.db.tag.TagDbo
import com.jaltevio.domain.model.Tag
import io.realm.kotlin.Realm as AppRealm
import io.realm.kotlin.MutableRealm as RealmWriteScope
import io.realm.kotlin.UpdatePolicy

class RealmTagStore(private val realm: AppRealm) : TagStore {

    override val selectedTags: List<TagDbo>
        get() = realm.query(TagDbo::class, "isSelected == true")
                .find()
                .toList()

    override suspend fun saveTag(tag: Tag) {
        realm.write {
            tag.insertTag(this)
        }
    }

    override suspend fun setTagSelected(tagId: Long, isSelected: Boolean, selectedCount: Long) {
        realm.write {
            tagId.updateTagSelection(isSelected, selectedCount, this)
        }
    }

    override suspend fun adjustIndicesAfterRemoval(removedIndex: Long) {
        realm.write {
            removedIndex.shiftSelectedIndices(this)
        }
    }

    override fun findTag(tagId: Long): TagDbo? {
        // Ids are compared as strings, matching how insertTag stores them.
        return realm.query(TagDbo::class, "tagId == $0", tagId.toString()).first().find()
    }

    private fun Tag.insertTag(realm: RealmWriteScope): TagDbo {
        val newTagDbo = TagDbo().apply {
            this.name = this@insertTag.name
            this.tagId = this@insertTag.id.toString()
        }
        // UpdatePolicy.ALL makes a save overwrite an existing object with the same primary key, if
        // TagDbo declares one, instead of failing.
        return realm.copyToRealm(newTagDbo, UpdatePolicy.ALL)
    }

    private fun Long.updateTagSelection(
            isSelected: Boolean,
            optimisticIndex: Long,
            realm: RealmWriteScope
    ) {
        // An unknown tagId finds nothing, and the safe calls below then leave the write empty.
        val tagDboFromDb: TagDbo? = realm.query(
                TagDbo::class, "tagId == $0", this.toString()
        ).first().find()

        tagDboFromDb?.isSelected = isSelected

        tagDboFromDb?.orderIndex = when (isSelected) {
            false -> -1
            true -> optimisticIndex
        }
    }

    /**
     * Closes the gap left by a removed position: with removedIndex 1 and selected indices 0, 2, 3,
     * they become 0, 1, 2; lower indices stay.
     */
    private fun Long.shiftSelectedIndices(realm: RealmWriteScope) {
        realm.query(TagDbo::class, "isSelected == true")
                .find()
                .forEach { tag ->
                    if (tag.orderIndex > this) {
                        tag.orderIndex = tag.orderIndex - 1
                    }
                }
    }
}
