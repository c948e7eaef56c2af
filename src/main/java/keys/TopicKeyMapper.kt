/*
 * Builds key strings by prefixing an id, e.g. tag 7 gives "_tag_7".
 */
package keys

object TopicKeyMapper {
    fun tagKey(tagId: Int): String = "_tag_$tagId"

    fun authorKey(authorId: String): String = "_authors_$authorId"
}
