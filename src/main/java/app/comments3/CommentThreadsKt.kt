/*
 * Orders one thread's replies for display, so that each direct reply of the given parent is
 * followed by its nested replies, down to flattenDepth levels. flattenThreadReplies copies the
 * input so the caller's list is untouched. appendReplies then recurses on that copy and removes
 * each emitted comment, so no comment appears twice.
 */
package app.comments3

import kotlin.math.min

// moves the replies of [threadUuid] from this list into [sink], each followed by its nested replies
private fun MutableList<VfComment>.appendReplies(
    sink: MutableList<VfComment>,
    threadUuid: String,
    flattenDepth: Int,
    depth: Int,
    pageSize: Int,
    startingFromUuid: String?
) {
    if (isEmpty()) {
        return
    }

    val allMatches = filter { it.parentUuid == threadUuid }

    // Paging after startingFromUuid applies only at depth 0. For example, with replies
    // [a,b,c,d,e], start b and pageSize 2, the index is 1, the slice runs from 2 to min(5,5)
    // giving [c,d,e], and the take below cuts it to [c,d]. An unknown uuid, or the last one, gives
    // nothing.
    val matches = when {
        allMatches.isEmpty() || depth > 0 -> allMatches
        startingFromUuid == null -> allMatches
        else -> {
            val startingIndex = allMatches
                .indexOfFirst { it.contentUuid == startingFromUuid }

            if (startingIndex >= 0) {
                val insertFrom = (startingIndex + 1)
                if (insertFrom <= allMatches.lastIndex) {
                    val insertTo = min(insertFrom + pageSize + 1, allMatches.size)
                    allMatches.subList(insertFrom, insertTo)
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }
        }
    }

    (if (pageSize > 0) {
        matches.take(pageSize)
    } else {
        matches
    }).forEach { comment ->
        remove(comment)
        sink += comment
        if (comment.totalDirectReplies > 0) {
            val nextDepth = depth + 1
            // A flattenDepth of 1 keeps only direct replies. Deeper calls pass pageSize 0, which
            // means no limit.
            if (nextDepth < flattenDepth) {
                val nestedReplies = mutableListOf<VfComment>()
                appendReplies(
                    sink = nestedReplies,
                    threadUuid = comment.contentUuid,
                    flattenDepth = flattenDepth,
                    depth = nextDepth,
                    pageSize = 0,
                    startingFromUuid = null,
                )

                if (nestedReplies.isNotEmpty()) {
                    sink += nestedReplies
                }
            }
        }
    }
}

public fun List<VfComment>.flattenThreadReplies(
    thread: String,
    replyPageSize: Int,
    flattenDepth: Int,
    startingFromUuid: String?
): List<VfComment> {
    val sink = mutableListOf<VfComment>()
    toMutableList().appendReplies(
        sink = sink,
        threadUuid = thread,
        depth = 0,
        flattenDepth = flattenDepth,
        pageSize = replyPageSize,
        startingFromUuid = startingFromUuid
    )
    return sink
}
