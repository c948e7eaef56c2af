/*
 * A puzzle entry with its links and whether registration or subscription is required to open it.
 */
package app.feed

data class Puzzle(
    private val id: String,
    val name: String,
    val callToAction: String,
    val iconUrl: String,
    val url: String,
    val isRegistrationRequired: Boolean,
    val isSubscriptionRequired: Boolean
)
