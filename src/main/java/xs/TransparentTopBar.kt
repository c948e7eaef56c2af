/*
 * Draws a Material 3 top bar with a transparent background and an empty title. The back arrow
 * shows only while the back stack has an earlier entry, and tapping it pops one screen.
 */
package xs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

/** A see-through top bar with a back arrow while [navController] has a screen to go back to. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransparentTopBar(navController: NavHostController) {
    // Collecting the current entry as state makes the bar recompose after each navigation, which
    // is when previousBackStackEntry is read again.
    val entry by navController.currentBackStackEntryAsState()
    // entry is null before any destination is shown, so the arrow stays hidden until then.
    val canGoBack = entry != null && navController.previousBackStackEntry != null
    TopAppBar(
        title = { Text("") },
        navigationIcon = {
            if (canGoBack) {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back")
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
    )
}
