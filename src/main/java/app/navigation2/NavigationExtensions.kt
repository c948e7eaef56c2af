package app.navigation2

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import deeplink.DeepLink
import f6.m_2

private fun toDeepLinkRequest(destination: DeepLink): m_2 {
  return m_2.a_2.d.a(Uri.parse(destination.address)).a()
}

fun NavController.navigate(destination: DeepLink, navOptions: NavOptions?) {
  return navigate(toDeepLinkRequest(destination), navOptions)
}

fun NavController.navigateAndPopUp(
  deepLinkDestination: DeepLink,
  popUpTo: Boolean = false,
  popUpDestination: Int = this.graph.startDestinationId
) {
  val args = NavOptions.Builder()
  if (popUpTo) {
    args.setPopUpTo(popUpDestination, inclusive = false)
  }
  return navigate(toDeepLinkRequest(deepLinkDestination), args.build())
}
