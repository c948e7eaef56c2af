/*
 * Adds NavController helpers that move to a DeepLink by building a NavDeepLinkRequest from its
 * address. One helper can also pop the back stack back to a chosen destination.
 */
package app.navigation2

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import deeplink.DeepLink
import androidx.navigation.NavDeepLinkRequest

/**
 * The deep link's address is parsed as a Uri, and the request matches on that Uri alone.
 */
private fun toDeepLinkRequest(destination: DeepLink): NavDeepLinkRequest {
  return NavDeepLinkRequest.Builder.fromUri(Uri.parse(destination.address)).build()
}

fun NavController.navigate(destination: DeepLink, navOptions: NavOptions?) {
  return navigate(toDeepLinkRequest(destination), navOptions)
}

/**
 * popUpDestination defaults to the graph's start destination, read at the moment of the call.
 */
fun NavController.navigateAndPopUp(
  deepLinkDestination: DeepLink,
  popUpTo: Boolean = false,
  popUpDestination: Int = this.graph.startDestinationId
) {
  val args = NavOptions.Builder()
  if (popUpTo) {
    // With inclusive false, popUpDestination itself stays on the back stack and only the entries
    // above it are removed.
    args.setPopUpTo(popUpDestination, inclusive = false)
  }
  return navigate(toDeepLinkRequest(deepLinkDestination), args.build())
}
