package app.comment

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.comments.ArticleCommentState

// In-place replacement of a comment within a comment tree.

// Replaces the comment matching uiComment's uuid with the result of transform.
fun SnapshotStateList<ArticleCommentState>.replaceComment(uiComment: ArticleCommentState, transform: () -> ArticleCommentState) {
    tryReplaceComment(uiComment, transform)
}

// Returns whether a matching comment was found and replaced.
fun SnapshotStateList<ArticleCommentState>.tryReplaceComment(uiComment: ArticleCommentState, transform: () -> ArticleCommentState): Boolean =
    if (uiComment.level == 0) {
        indexOfFirst { it.uuid == uiComment.uuid }
            .takeIf { it > -1 }
            ?.let { set(it, transform()) } != null
    } else {
        // It's a reply and is attached to its parent comment
        firstOrNull { it.uuid == uiComment.model.parentUuid }
            ?.let { parent ->
                parent.replies.indexOfFirst { it.uuid == uiComment.uuid }
                    .takeIf { it > -1 }
                    ?.let { parent.replies[it] = transform(); true }
            } == true ||
            any { it.replies.tryReplaceComment(uiComment, transform) }
    }
