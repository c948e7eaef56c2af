/*
 * Defines the text slots of the clear-history dialog as composable lambdas, each stored once as a
 * field of one object, so every use passes the same lambda instance. The object also holds a
 * preview lambda.
 */
package app.ixtetro.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ixtetro.R
import app.colors.AppTheme

internal object ClearReadingHistoryDialogSingletons {
    /**
     * The RowScope receiver matches the content slot of TextButton. The label uses the brand fill
     * colour and the bold body style.
     */
    @JvmField
    val clearButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.articles_reading_history_clear),
            color = AppTheme.colors.brandLayer.fill,
            style = AppTheme.typography.bodyBold,
        )
    }

    /**
     * Uses the same colour and style as the clear label, so both buttons look alike.
     */
    @JvmField
    val noThanksButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.articles_reading_history_no_thanks),
            color = AppTheme.colors.brandLayer.fill,
            style = AppTheme.typography.bodyBold,
        )
    }

    /**
     * The title and the message set only a style. Their colours come from the titleContentColor
     * and textContentColor that the dialog supplies.
     */
    @JvmField
    val clearDialogTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.articles_reading_history_clear_dialog_title),
            style = AppTheme.typography.bodyRegular,
        )
    }

    @JvmField
    val clearDialogMessage: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.articles_reading_history_clear_dialog_message),
            style = AppTheme.typography.bodyRegular,
        )
    }

    // Preview content: the dialog with its default callbacks.
    @JvmField
    val clearDialogPreview: @Composable () -> Unit = {
        ClearReadingHistoryDialog()
    }
}
