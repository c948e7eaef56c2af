/*
 * Accepts any value, ignores it and always returns null.
 */
package app.podcasts.screen

object PodcastsNoOpHandler : Function1<Any?, Nothing?> {
    override fun invoke(p: Any?): Nothing? = null
}
