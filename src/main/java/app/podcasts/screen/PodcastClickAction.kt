/*
 * A zero-argument callback that passes the bound podcast's id to the click handler.
 */
package app.podcasts.screen

import podcast.PodcastItem

internal class PodcastClickAction(
    private val onPodcastClick: (String) -> Unit,
    private val podcast: PodcastItem,
) : Function0<Unit> {
    override fun invoke() {
        onPodcastClick.invoke(podcast.id)
    }
}
