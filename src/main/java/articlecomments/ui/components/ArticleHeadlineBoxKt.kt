/*
 * Shows a text block whose background and text colour come from the given article style, with
 * theme padding around it.
 */
package articlecomments.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.colors.AppTheme
import com.jaltevio.domain.model.ArticleStyle

@Composable
internal fun ArticleHeadlineBox(
    modifier: Modifier = Modifier,
    style: ArticleStyle = ArticleStyle.None,
    text: String,
) {
    // With the default ArticleStyle.None, the colours are whatever that style's
    // articleCommentsTextBoxStyles provides.
    val cardConfig = style.articleCommentsTextBoxStyles

    Box(
        modifier = modifier
            .background(cardConfig.background)
            .padding(
                horizontal = AppTheme.dimensions.contentPadding,
                vertical = AppTheme.dimensions.itemSpacing,
            ),
    ) {
        // Body typography comes from the theme, while colour comes from the style, so changing the
        // style only changes colours.
        Text(
            text = text,
            color = cardConfig.textColor,
            style = AppTheme.typography.body,
        )
    }
}
