package articlecomments.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import an.CommentStrings
import app.colors.AppTheme
import app.config.Audience
import app.resources2.Dimens

@Composable
fun EmptyConversationCard(
  modifier: Modifier = Modifier,
  audience: Audience = Audience.REGIONAL,
) {
  val newsTitle =
    stringResource(CommentStrings.comments_empty_state_title).uppercase()
  val newsBody = stringResource(CommentStrings.comments_empty_state_subtitle)
  val defaultMarginSize = AppTheme.spacing.defaultMargin
  val standardMargin = dimensionResource(Dimens.feature_content_margin)
  // Falls back to the theme margin when the dimension resource is not positive
  val minorPadding = if (standardMargin.value > 0f) standardMargin else defaultMarginSize

  NativeCommentingEmptyStatesCard(
    modifier = modifier
      .padding(horizontal = minorPadding, vertical = defaultMarginSize),
    title = newsTitle,
    body = newsBody,
    audience = audience,
  )
}
