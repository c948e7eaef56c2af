/*
 * Provides the two footer states of a comment list. One is a full-width, padded box with a centred
 * filled button that calls onClick. The other is a full-width row showing a horizontal loading
 * indicator with a localized label.
 */
package articlecomments.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.colors.AppTheme
import app.designsystem.components.FilledButton
import app.designsystem.components.HorizontalLoadingView
import resources.CommentStrings

/**
 * With the default onClick, the button renders but does nothing when tapped.
 */
@Composable
internal fun LoadMoreCommentsButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // Full width plus Center alignment keeps the button horizontally centred whatever its text
    // width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.dimensions.contentPadding),
    ) {
        FilledButton(
            modifier = Modifier
                .align(Alignment.Center),
            onClick = onClick,
        ) {
            Text(text = "Load more comments")
        }
    }
}

@Composable
internal fun LoadingMoreCommentsSpinner(modifier: Modifier = Modifier) {
    // The items are vertically centred, and spacedBy only adds gaps if more children are placed in
    // the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.dimensions.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HorizontalLoadingView(
            text = stringResource(CommentStrings.loading_more_comments),
        )
    }
}
