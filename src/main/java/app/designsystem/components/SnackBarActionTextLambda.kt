/*
 * Holds a snackbar action label and, when invoked inside a row, shows it as Material 3 text.
 */
package app.designsystem.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class SnackBarActionTextLambda(
    private val actionLabel: String,
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(actionLabel)
    }
}
