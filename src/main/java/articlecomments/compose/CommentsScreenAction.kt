package articlecomments.compose

import app.comments.ArticleCommentState

/**
 * Represents a sealed hierarchy of actions that can be performed
 * within the comments screen.
 */
sealed class CommentsScreenAction {
    /**
     * Represents an action to reply to a specific comment.
     *
     * @property uiComment The ArticleCommentState for which a reply
     * is being initiated.
     */
    data class ReplayToCommentClick(val uiComment: ArticleCommentState) : CommentsScreenAction()

    /**
     * Represents an action to update the state of the PostCommentBar.
     *
     * @property isPostBarVisible A boolean indicating whether the post
     * bar should be visible or not.
     */
    data class UpdatePostBarState(val isPostBarVisible: Boolean) : CommentsScreenAction()

    /**
     * Represents an action to update the state of the ScrollFab.
     *
     * @property isScrollFabVisible A boolean indicating whether the
     * scroll up fab should be visible or not.
     */
    data class UpdateScrollFabState(val isScrollFabVisible: Boolean) : CommentsScreenAction()
}
