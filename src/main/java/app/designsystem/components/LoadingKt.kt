/*
 * Two composable loading indicators that pair a message with CustomLoadingWheel, styled from
 * AppTheme spacing, typography and colors. One places the wheel and text side by side, and the
 * other stacks the message above the wheel across the full width.
 */
package app.designsystem.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.colors.AppTheme

@Composable
fun HorizontalLoadingView(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The caller's modifier comes first, so the medium padding is applied inside whatever the
    // caller set.
    Row(
        modifier = modifier.padding(AppTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CustomLoadingWheel()

        Text(text, style = AppTheme.typography.bodyRegular, color = AppTheme.colors.contentLayer.foreground)
    }
}

@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    attr: LoadingAttrs = LoadingAttrs.defaults(),
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(AppTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            attr.loadingMessage,
            style = AppTheme.typography.bodyRegular,
            color = AppTheme.colors.contentLayer.foreground,
        )

        VerticalSpacer(height = AppTheme.spacing.small)

        CustomLoadingWheel()
    }
}
