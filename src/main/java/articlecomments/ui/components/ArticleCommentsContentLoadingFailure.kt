package articlecomments.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.designsystem.components.ErrorAttrs
import app.designsystem.components.ErrorView

/**
 * Displays a content loading failure message along with a refresh button.
 *
 * @param onRefreshClick Callback invoked when the refresh button is clicked
 * @param messageRes String resource of the failure message
 */
@Composable
fun CommentsContentLoadingFailure(onRefreshClick: Function0<Unit>, messageRes: Int) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        ErrorView(
            Modifier.fillMaxWidth(),
            ErrorAttrs.defaults().copy(errorMessage = stringResource(messageRes)),
            onRefreshClick,
        )
    }
}
