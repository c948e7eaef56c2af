/*
 * Builds the themed podcasts screen: a full-size Scaffold with a transparent top bar and a
 * snackbar host, wrapped around the navigation host. One remembered SnackbarHostState is both
 * given to SnackbarHost and provided through the composition local, so descendants that show
 * snackbars target the host displayed here. The same NavHostController drives both the top bar and
 * the nav host.
 */
package podcasts

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.jaltevio.podcast.ui.PodcastsViewModel
import app.colors.AppTheme
import xs.TransparentTopBar

/**
 * The Scaffold's content padding is not applied, so the nav host draws beneath the top bar.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun PodcastsTopLevelScreen(
    viewModel: PodcastsViewModel = hiltViewModel(),
    navController: NavHostController = rememberNavController()
) {
    AppTheme {
        val snackbarHostState = remember { SnackbarHostState() }
        CompositionLocalProvider(getLocalSnackbarHostState() provides snackbarHostState) {
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics {
                        // Groups the screen's contents for accessibility traversal ordering.
                        isTraversalGroup = true
                    },
                topBar = { TransparentTopBar(navController = navController) },
                snackbarHost = {
                    SnackbarHost(snackbarHostState)
                },
            ) {
                Box {
                    PodcastsNavHost(navController = navController, viewModel = viewModel)
                }
            }
        }
    }
}
