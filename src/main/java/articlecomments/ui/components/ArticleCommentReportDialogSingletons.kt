/*
 * Holds a shared composable lambda that renders the flag-comment dialog text.
 */
package articlecomments.ui.components

import androidx.compose.runtime.Composable

object ArticleCommentReportDialogSingletons {
    var lambda1: @Composable () -> Unit = { FlagArticleCommentDialogText() }
}
