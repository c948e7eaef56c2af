/*
 * Holds one topic record as read-only fields, with equality and hashing based on the key alone, so
 * sets and maps treat two topics with the same key as one.
 */
package app.topic

class TopicDb(
    val key: String,
    val name: String,
    val type: String,
    val restUrl: String,
    private val category: String,
    val count: Int,
    val iconText: String?,
    val eTag: String?,
    val adId: String,
    val videoAdId: String,
    val userSelected: Boolean,
    val selectable: Boolean,
    private val deprecated: Boolean,
    val defaultSelection: Boolean,
    val subscriptionRequired: Boolean,
    val pushSection: String?,
) {
    // Topics are identified by their key alone
    override fun equals(other: Any?) = this === other || other is TopicDb && key == other.key

    /**
     * Hashes only the key, matching equals, so equal topics always share a hash code.
     */
    override fun hashCode() = key.hashCode()

    /**
     * Includes the private category and deprecated values, which nothing else exposes.
     */
    override fun toString() =
        "TopicDb{key='$key', name='$name', type='$type', restUrl='$restUrl', category='$category', count=$count, iconText='$iconText', eTag='$eTag', adId='$adId', videoAdId='$videoAdId', userSelected=$userSelected, selectable=$selectable, deprecated=$deprecated, defaultSelection=$defaultSelection, subscriptionRequired=$subscriptionRequired, pushSection=$pushSection}"

    companion object
}
