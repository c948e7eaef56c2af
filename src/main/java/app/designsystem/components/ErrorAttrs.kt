package app.designsystem.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.res.stringResource
import app.resources2.Strings

/**
 *
 * A data class representing the attributes of an error message.
 *
 * @param showRetryButton Show the retry button to trigger the refresh of the data
 * @param errorMessage The text used to communicate the description of the error
 * @param retryMessage The message displayed in order to further remediate the error
 */
@Immutable
data class ErrorAttrs(
    val showRetryButton: Boolean,
    val errorMessage: String,
    val retryMessage: String
) {

    companion object {
        @Composable
        fun defaults() = ErrorAttrs(
            showRetryButton = true,
            errorMessage = stringResource(Strings.error_podcast_unknown_description_text),
            retryMessage = stringResource(Strings.button_connection_retry)
        )
    }
}
