/*
 * Holds an ad swipe frequency and an ad unit id.
 */
package ad2

data class AdConfig(
    val adSwipeFrequency: Int,
    val adUnitId: String
)
