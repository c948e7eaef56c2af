/*
 * Flattens a comment thread into one list: the thread comment first, then its replies depth first,
 * each reply followed by its own replies down to a level limit.
 */
package app.comments.repository

import app.comments3.VfComment

private fun collectReplies(
    fromList: MutableList<VfComment>,
    toList: MutableList<VfComment>,
    threadUuid: String,
    noOfLevels: Int,
    level: Int = 0,
) {
    if (fromList.isEmpty()) return
    // Each match is removed from fromList before recursing, so no comment can be added to toList
    // twice.
    val replies = fromList.filter { comment -> comment.parentUuid == threadUuid }
    replies.forEach {
        fromList.remove(it)
        toList.add(it)
        // Direct replies at level 0 are always collected, and deeper ones only while level is
        // below noOfLevels. Example: thread T with replies A (answered by B) and C gives T, A, B,
        // C, but only T, A, C when noOfLevels is 0.
        if (it.totalDirectReplies > 0 && level < noOfLevels) {
            collectReplies(fromList, toList, it.contentUuid, noOfLevels, level + 1)
        }
    }
}

fun List<VfComment>.threadWithReplies(
    threadUuid: String,
    noOfLevels: Int = Int.MAX_VALUE
): List<VfComment> {
    return find { comment -> comment.contentUuid == threadUuid }
        ?.let { thread ->
            val result = mutableListOf(thread)
            if (thread.totalDirectReplies > 0) {
                // Comments whose parent is their own container are kept out of the reply pool.
                val replies = filter { it.parentUuid != it.containerUuid }.toMutableList()
                collectReplies(replies, result, thread.contentUuid, noOfLevels)
            }
            return result
        }
        ?: emptyList()
}
