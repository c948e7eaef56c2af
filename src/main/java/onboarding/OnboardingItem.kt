/*
 * Holds one onboarding page: its title, its description, and a Lottie animation reference with
 * keypath parameters.
 */
package onboarding

import lottie.keypath.LottieKeysParams

data class OnboardingItem(
    val title: String,
    val lottieRes: Int,
    val keypaths: LottieKeysParams,
    val description: String,
)
