/*
 * Fills the empty comments-history card with an upper-cased title, a subtitle and the default
 * margin on every side.
 */
package articlecomments.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.colors.AppTheme
import resources.R

/** The comments history's empty state: the user has no comments yet. */
@Composable
fun EmptyTalreNoCard(modifier: Modifier = Modifier) {
  // uppercase() is locale-invariant, so the title's case doesn't depend on the device language.
  CommentingEmptyStatesCard(
    modifier = modifier.padding(horizontal = AppTheme.spacing.defaultMargin, vertical = AppTheme.spacing.defaultMargin),
    title = stringResource(R.string.comments_history_empty_title).uppercase(),
    subtitle = stringResource(R.string.comments_history_empty_subtitle),
  )
}
