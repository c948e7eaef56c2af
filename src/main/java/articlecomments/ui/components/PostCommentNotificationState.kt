/*
 * Lists the three states of a comment-post notification, each with a color-scheme lambda, a
 * message string and an optional icon.
 */
package articlecomments.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import resources.CommentStrings
import app.colors.AppTheme
import resources.R
import app.theme.LayerScheme

/**
 * colorScheme is a composable lambda, so the theme colors are read during composition rather than
 * when the object is created.
 */
sealed class PostCommentNotificationState(
  val colorScheme: @Composable () -> LayerScheme,
  @StringRes val text: Int,
  @DrawableRes val iconRes: Int = -1,
) {
  data object Successful : PostCommentNotificationState(
    colorScheme = { AppTheme.colors.infoLayer() },
    text = CommentStrings.comment_sent,
    iconRes = R.drawable.ic_check_circle
  )

  data object Failed : PostCommentNotificationState(
    colorScheme = { AppTheme.colors.alertLayer() },
    text = CommentStrings.failed_to_send_comment,
    iconRes = R.drawable.ic_close_circle
  )

  /**
   * Ongoing sets no icon, so its iconRes keeps the -1 default instead of a drawable id.
   */
  data object Ongoing : PostCommentNotificationState(
    colorScheme = { AppTheme.colors.infoLayer() },
    text = CommentStrings.sending_comment,
  )
}
