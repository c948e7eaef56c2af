package theme

import androidx.compose.runtime.Composable
import app.colors.AppTheme

/** The app's theme (colours and type of the brand) around a screen's content. */
@Composable
fun BrandTheme(content: @Composable () -> Unit) {
    AppTheme(content = content)
}
