/*
 * Builds a Material 3 TopAppBar whose title and back arrow both take the brand layer's foreground
 * over its fill, and passes taps on the arrow to onBackClick. The opt-in is needed because
 * TopAppBar is marked experimental.
 */
package designsystem

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.colors.AppTheme

/** The screen's title bar with a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(title: String, onBackClick: () -> Unit) {
    TopAppBar(
        title = { Text(text = title) },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The auto-mirrored arrow flips in right-to-left layouts; accessibility services
                // read the literal "back".
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppTheme.colors.brandLayer.fill,
            titleContentColor = AppTheme.colors.brandLayer.foreground,
            navigationIconContentColor = AppTheme.colors.brandLayer.foreground,
        ),
    )
}
