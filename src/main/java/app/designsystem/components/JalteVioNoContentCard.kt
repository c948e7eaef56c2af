/*
 * Lays out a non-interactive card for an empty state: a caller's image area sits above a column of
 * caller's details, all centred in a padded, full-width column. The image slot runs first, then a
 * spacer of spacing, then the details, which spacing also separates.
 */
package app.designsystem.components

import app.colors.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@Composable
fun JalteVioNoContentCard(
    modifier: Modifier = Modifier,
    imageContainer: @Composable BoxScope.() -> Unit,
    detailsContainer: @Composable ColumnScope.() -> Unit,
    colors: CardColors = JalteVioCardDefaults.noContentCardColors(),
    shape: Shape = JalteVioCardDefaults.shape(),
    spacing: Dp = AppTheme.spacing.medium
) {
    // The card draws from the disabled slots of colors, which default to the no-content set.
    Card(
        onClick = {},
        modifier = modifier,
        enabled = false, // NonInteractive
        colors = colors,
        shape = shape
    ) {
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(AppTheme.spacing.cardPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The Box sizes to the image slot and pins smaller children to its top-start corner.
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                imageContainer.invoke(this)
            }
            VerticalSpacer(height = spacing)
            // spacedBy puts spacing between detail items and centres them vertically if the column
            // has spare height.
            Column(
                verticalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                detailsContainer.invoke(this)
            }
        }
    }
}
