/*
 * Builds the empty-comments card: it loads the title and subtitle strings, picks the horizontal
 * padding and passes everything to CommentingEmptyStatesCard, using the caller's audience as the
 * brand.
 */
package articlecomments.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import resources.CommentStrings
import app.colors.AppTheme
import app.config.Audience
import resources.R

@Composable
fun EmptyConversationCard(
  modifier: Modifier = Modifier,
  audience: Audience = Audience.REGIONAL,
) {
  // The title is shown in upper case whatever case the string resource uses.
  val newsTitle =
    stringResource(CommentStrings.comments_empty_state_title).uppercase()
  val newsBody = stringResource(CommentStrings.comments_empty_state_subtitle)
  val defaultMarginSize = AppTheme.spacing.defaultMargin
  val standardMargin = dimensionResource(R.dimen.feature_content_margin)
  // Falls back to the theme margin when the dimension resource is not positive
  val minorPadding = if (standardMargin.value > 0f) standardMargin else defaultMarginSize

  // Horizontal padding can come from the feature dimension, but vertical padding is always the
  // theme's default margin.
  CommentingEmptyStatesCard(
    modifier = modifier
      .padding(horizontal = minorPadding, vertical = defaultMarginSize),
    title = newsTitle,
    subtitle = newsBody,
    brand = audience,
  )
}
