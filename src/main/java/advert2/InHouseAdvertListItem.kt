/*
 * Shows an in-house advert as a list item, building a colour scheme from the article style and
 * advert state from audience, style and width, then placing a card inside the AdvertListItem
 * wrapper.
 */
package advert2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cl.scheme
import com.evlarex.sharedcompose.advert.InHouseAdvertCard
import com.evlarex.sharedcompose.advert.rememberInHouseAdvert
import com.jaltevio.domain.model.ArticleStyle
import app.config.Audience
import app.designsystem.components.AdvertColors

@Composable
fun InHouseAdvertListItem(
    modifier: Modifier = Modifier,
    theme: Audience,
    style: ArticleStyle = ArticleStyle.None,
    showHeader: Boolean = true,
    onClick: () -> Unit = {},
    isFullWidth: Boolean,
) {
    // Shared by the wrapper and the card, so both use the style's colours.
    val colorScheme = scheme(articleStyle = style)
    val inHouseAdvert = rememberInHouseAdvert(
        audience = theme,
        articleStyle = style,
        isFullWidth = isFullWidth,
    )
    // Header display and click handling stay with the wrapper.
    AdvertListItem(modifier, colorScheme, showHeader, onClick) {
        InHouseAdvertCard(
            colors = AdvertColors.fromScheme(colorScheme),
            audience = theme,
            isFullWidth = isFullWidth,
            state = inHouseAdvert,
        )
    }
}
