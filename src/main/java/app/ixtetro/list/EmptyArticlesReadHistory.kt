/*
 * Lays out the empty reading-history state as a centered column. The column holds one no-content
 * card, whose image and text slots come from EmptyArticlesReadHistorySingletons.
 */
package app.ixtetro.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.colors.AppTheme
import app.designsystem.components.JalteVioNoContentCard
import app.resources.R as ResourcesR

/**
 * The caller's modifier comes before the padding, so the padding is applied inside whatever size
 * the caller sets.
 */
@Composable
internal fun EmptyArticlesReadHistory(
    modifier: Modifier = Modifier,
) {
    // This theme dimension is always the vertical padding, and it is also the horizontal fallback.
    val shouldApplyFeatureCardMargin = AppTheme.dimens.medium
    // A non-positive resource margin falls back to the theme padding.
    val horizontalMargin = dimensionResource(ResourcesR.dimen.feature_content_margin).takeIf { it.value > 0f }
    // For example, a resource margin of 0dp fails takeIf, so the horizontal padding becomes
    // AppTheme.dimens.medium. A margin of 16dp would be used as it is.
    Column(
        modifier = modifier.padding(
            horizontal = horizontalMargin ?: shouldApplyFeatureCardMargin,
            vertical = shouldApplyFeatureCardMargin,
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        JalteVioNoContentCard(
            imageContainer = EmptyArticlesReadHistorySingletons.noContentIcons,
            detailsContainer = EmptyArticlesReadHistorySingletons.noContentText,
        )
    }
}
