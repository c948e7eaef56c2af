/*
 * Builds a nested, observable tree of comment states from a flat list, starting at the comments
 * whose parent is the thread id. buildCommentTree copies the list and hands it to appendReplies.
 * appendReplies removes each comment it places from that shared copy, so later searches scan fewer
 * items. Comments below the level limit are dropped, and so are comments whose parent is never
 * placed.
 */
package app.comment

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.comments.ArticleCommentState
import app.comments3.VfComment
import app.comments3.VfUser

/**
 * Recursively moves the comments of [source] whose parent is [parentUuid] into [destination], descending at most
 * [noOfLevels] levels. Replies on the last level get [showLevel1Link] set unless their parent is the last of its
 * siblings.
 */
private fun appendReplies(
    source: MutableList<VfComment>,
    destination: SnapshotStateList<ArticleCommentState>,
    threadUuid: String?,
    parentUuid: String,
    authors: HashMap<String, VfUser>,
    noOfLevels: Int,
    level: Int,
    showLevel1Link: Boolean,
) {
    // Once every comment has been placed, recursion stops early.
    if (source.isEmpty()) return

    // The filter makes a separate list, so removing items from source inside the loop does not
    // disturb the iteration.
    val comments = source.filter { it.parentUuid == parentUuid }

    comments.forEachIndexed { index, comment ->
        source.remove(comment)

        val replies = mutableStateListOf<ArticleCommentState>()
        val user = authors[comment.authorUuid]

        destination.add(
            ArticleCommentState(
                model = comment.toCommentModel(if (level == 0) comment.contentUuid else threadUuid),
                author = user.toUserInfo(),
                replies = replies,
                level = level,
                showLevel1Link = showLevel1Link,
            )
        )

        // Recursion depends on the server's totalDirectReplies count as well as the depth. With
        // noOfLevels 2, the tree holds levels 0, 1 and 2.
        if (comment.totalDirectReplies > 0 && level < noOfLevels) {
            // Take noOfLevels 2 and a level-1 comment at index 0 of three siblings: its level-2
            // replies get showLevel1Link true. The sibling at index 2 is last, so its replies get
            // false.
            appendReplies(
                source = source,
                destination = replies,
                threadUuid = if (level == 0) comment.contentUuid else threadUuid,
                parentUuid = comment.contentUuid,
                authors = authors,
                noOfLevels = noOfLevels,
                level = level + 1,
                showLevel1Link = level + 1 == noOfLevels && index < comments.lastIndex,
            )
        }
    }
}

fun List<VfComment>.buildCommentTree(thread: String, authors: HashMap<String, VfUser>, noOfLevels: Int = 2): SnapshotStateList<ArticleCommentState> {
    val result = mutableStateListOf<ArticleCommentState>()
    // An empty input returns a new empty list without recursing.
    if (isEmpty()) return result

    // Working on a copy keeps the caller's list unchanged while appendReplies removes entries.
    appendReplies(
        source = toMutableList(),
        destination = result,
        threadUuid = null,
        parentUuid = thread,
        authors = authors,
        noOfLevels = noOfLevels,
        level = 0,
        showLevel1Link = false,
    )
    return result
}
