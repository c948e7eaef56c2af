package navigation

import androidx.navigation.NavController
import app.navigation2.navigateAndPopUp
import deeplink.DeepLink

/** Opens [destination] by its deep link with the default options (nothing popped). */
fun NavController.navigateAndPopUpWithDefaults(destination: DeepLink) = navigateAndPopUp(destination)
