/*
 * Holds whether to show onboarding, along with the app name, intro text and landscape flag.
 */
package onboarding

data class OnboardingData(
    val shouldDisplayOnboarding: Boolean,
    val appName: String,
    val introText: String,
    val isLandscape: Boolean,
)
