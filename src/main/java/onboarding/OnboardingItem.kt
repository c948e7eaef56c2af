package onboarding

import lottie.keypath.LottieKeysParams

data class OnboardingItem(
    val title: String,
    val lottieFile: Int,
    val lottieKeyParams: LottieKeysParams,
    val description: String,
)
