/*
 * Declares the remote config keys: a single in-feed placements flag and no toggle options.
 */
package config

object RemoteConfigDefinitions {
    private const val ENABLE_IN_FEED_PLACEMENTS = "enable_in_feed_placements"

    fun flagKeys(): List<String> = listOf(ENABLE_IN_FEED_PLACEMENTS)

    fun toggleOptions(): Map<String, List<String>> = emptyMap()
}
