package flows

import android.net.Uri
import androidx.navigation.NavController
import app.navigation2.navigate as navigateTo
import deeplink.DeepLink

/** Opens [destination] only when the navigation graph holds a screen for its address. */
fun NavController.safeNavigate(destination: DeepLink) {
    if (graph.hasDeepLink(Uri.parse(destination.address))) {
        navigateTo(destination, null)
    }
}
