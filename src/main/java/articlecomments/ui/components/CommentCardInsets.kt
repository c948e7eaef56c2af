/*
 * Computes comment card padding: half the theme content spacing above and below, and a margin from
 * a dimension resource at the sides.
 */
package articlecomments.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import design.R
import app.colors.AppTheme

@Composable
fun rememberCommentsInsets(): PaddingValues {
    // For example, a contentSpacing of 16.dp gives 8.dp at top and bottom.
    val verticalPadding = AppTheme.dimensions.contentSpacing.div(2f)

    // A non-positive margin resource falls back to the theme spacing
    val themeStartEnd =
        dimensionResource(id = R.dimen.feature_content_margin).let { if (it.value > 0f) it else null }

    val horizontalPadding = themeStartEnd ?: AppTheme.dimensions.contentSpacing

    return PaddingValues(
        start = horizontalPadding,
        end = horizontalPadding,
        top = verticalPadding,
        bottom = verticalPadding
    )
}
